package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment 模板基类（Template Method 模式）。
 * <p>
 * 封装 Fragment 的生命周期流程，子类仅需实现各钩子方法。
 * 核心流程：
 * <ol>
 *   <li>{@code onCreate} → 调用 {@code getActivity()} 与 {@code getFragmentManager()}</li>
 *   <li>{@code onCreateView} → 通过 {@link #getLayoutId()} 加载布局</li>
 *   <li>{@code onViewCreated} → 调用 {@link #initViews()} + {@link #bindListeners()}</li>
 *   <li>{@code onActivityCreated} → 调用 {@link #loadData()}</li>
 *   <li>{@code onDestroyView} → 释放 rootView 引用</li>
 * </ol>
 */
public abstract class BaseFragment extends Fragment {

    /** 布局根视图缓存，用于避免重复 inflate。 */
    public View rootView;

    // ═══════════════ 生命周期模板方法 ═══════════════

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
        getFragmentManager();
    }

    /**
     * Because onViewCreated comes before onActivityCreated, loadData always runs after initViews
     * and bindListeners.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    /**
     * Reuses the cached root if there is one. Inflating with a null parent means the root
     * element's layout params are not applied. A root still attached to an old parent is detached
     * first, since a view can have only one parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes the next onCreateView inflate a fresh layout instead of
        // reusing old views.
        this.rootView = null;
    }

    // ═══════════════ 模板方法钩子（子类必须实现） ═══════════════

    /**
     * @return 布局资源 ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化 UI 视图。
     * <p>
     * 生命周期位置：由 {@code onViewCreated} 调用。
     */
    public abstract void initViews();

    /**
     * 绑定事件监听器。
     * <p>
     * 生命周期位置：由 {@code onViewCreated} 紧接 {@link #initViews()} 之后调用。
     */
    public abstract void bindListeners();

    /**
     * 加载数据。
     * <p>
     * 生命周期位置：由 {@code onActivityCreated} 调用。
     */
    public abstract void loadData();
}
