/*
 * Reply to an upload by SelvezoDataAcquisitionService, carrying only succeed.
 */
package com.selvezo.entity_module.cms.dataacquisition;

// succeed 为 1 表示已收到
public class DataAcquisitionEntity {
    public int succeed;

    public int getSucceed() {
        return succeed;
    }
}
