package com.valrador.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * 类 描 述 : 懒加载 Fragment
 * lazyLoadData runs once per created view, when the view exists and the page is first shown:
 * selected in a ViewPager (setUserVisibleHint), or not hidden when added directly.
 */
public abstract class BaseFragment extends Fragment {
    private boolean isViewCreated = false;
    private boolean isLoaded = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page the ViewPager re-creates gets a new view, which must be filled again.
        isViewCreated = false;
        isLoaded = false;
    }

    private void tryLazyLoad() {
        if (isViewCreated && !isLoaded && getUserVisibleHint() && !isHidden()) {
            isLoaded = true;
            lazyLoadData();
        }
    }

    /**
     * 懒加载数据
     */
    protected abstract void lazyLoadData();
}
