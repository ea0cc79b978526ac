package com.selvezo.entity_module.cms.dataacquisition;

/**
 * 数据收集结果：succeed 为 1 表示已收到
 */
public class DataAcquisitionEntity {
    private int succeed;

    public int getSucceed() { return succeed; }
    public void setSucceed(int succeed) { this.succeed = succeed; }
}
