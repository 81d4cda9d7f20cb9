/*
 * Like EmptyViewR, the view shows an AnchorInfoEntity, and it also exposes its SmartRefreshLayout.
 */
package com.belrevel.surelive;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshContract {

    public interface RefreshView extends ActivityNavigator {
        void showItem(UserProto.AnchorInfoEntity item);

        SmartRefreshLayout getRefreshLayout();
    }

    public interface RefreshModel extends ActionCallback {
    }
}
