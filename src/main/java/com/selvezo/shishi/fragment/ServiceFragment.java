/*
 * Card list page for the SERVICE page ID, loaded as soon as its view is created.
 */
package com.selvezo.shishi.fragment;

import com.selvezo.basemodule.SelvezoConstants;

public class ServiceFragment extends CardListFragment {

    @Override
    protected String getPageId() {
        return SelvezoConstants.StationaryPageID.SERVICE;
    }
}
