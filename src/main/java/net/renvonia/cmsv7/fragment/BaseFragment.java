package net.renvonia.cmsv7.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 上下文
     */
    public Activity mContext;
    /**
     * 日志标识
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Fragment根布局
     */
    protected View mRootView;
    /**
     * Fragment管理器
     */
    public FragmentManager fm = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        fm = getFragmentManager();
    }

    /**
     * Inflates only while mRootView is null. onDestroyView clears it, so each new view lifecycle
     * inflates again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        if (mRootView == null) {
            //绑定layout文件
            mRootView = inflater.inflate(attachLayoutRes(), null);
        }

        // A view can have only one parent. Returning a cached view still attached elsewhere would
        // make the container throw IllegalStateException.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //控件初始化
        initView(view);

        //监听
        initListener();
    }

    /**
     * onActivityCreated follows onViewCreated, so initData runs after initView and initListener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化数据
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mContext is null until the next view is created even though the fragment itself may
        // still exist, so subclasses must not use it after the view is destroyed.
        mContext = null;
        mRootView = null;
    }


    /**
     * 绑定布局
     */
    protected abstract int attachLayoutRes();

    /**
     * 控件初始化
     */
    protected abstract void initView(View view);

    /**
     * 数据初始化
     */
    protected abstract void initData();

    /**
     * 数据监听
     */
    protected abstract void initListener();
}
