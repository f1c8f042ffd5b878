/*
 * Callbacks a list screen implements to switch between loading, error, empty and data views and to
 * receive pages of T.
 */
package com.solnelor.yiheshangjia.utils.errorpage;

import java.util.List;

public interface IViewResponse<T> {

    void showLoadingView();

    void showErrorView();

    void showEmptyView();

    void showDataView();

    void onNoMore(List<T> result);

    void onLoadMoreError(List<T> result);

    void onLoadError();

    void onLoadSuccess(List<T> result);

}
