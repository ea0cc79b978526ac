/*
 * Card list page for the MEDIA page ID, loaded as soon as its view is created.
 */
package com.selvezo.shishi.fragment;

import com.selvezo.basemodule.SelvezoConstants;

public class IntegratedMediaFragment extends CardListFragment {

    @Override
    protected String getPageId() {
        return SelvezoConstants.StationaryPageID.MEDIA;
    }
}
