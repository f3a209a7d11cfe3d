/*
 * A base DialogFragment that subclasses complete with a layout id, a style id and an init hook.
 * onCreate picks the theme, and onCreateView inflates and binds the views, runs init and, when
 * isCancelable returns false, blocks outside taps, cancel and the back key. showDialog adds the
 * fragment through a transaction, optionally storing a DialogBackListener first. If no listener
 * was passed, onAttach uses the host activity as the listener. width resizes the window only after
 * the view exists, and most BaseView callbacks do nothing here.
 */
package com.evtazo.evtazo.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtazo.evtazo.listener.DialogBackListener;
import com.evtazo.evtazo.utils.ToastUtil;
import com.evtazo.evtazo.utils.WindowManagerUtil;
import com.solsazo.R;

public abstract class BaseDialog extends DialogFragment implements BaseContract.BaseView{
    public DialogBackListener listener;
    private boolean isListener;
    Unbinder unbinder;

    private WindowManagerUtil windowManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle() is called again below. A return of 0 selects customDialogStyle, and any other
        // value is used as the theme resource, always without a title.
        if (setStyle() != 0) {
            setStyle(DialogFragment.STYLE_NO_TITLE, setStyle());
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.customDialogStyle);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses decide this; returning false makes onCreateView lock the dialog against outside
     * taps, cancel and the back key.
     */
    public abstract boolean isCancelable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The two-argument inflate attaches the view to container whenever container is non-null.
        View root = inflater.inflate(getLayoutId(), container);
        unbinder = ButterKnife.bind(this, root);
        // width() reads this for type 0, so width must not be called before onCreateView has run.
        windowManager = WindowManagerUtil.getInstance(getActivity());
        // init runs after binding, so subclasses can use the bound views inside it.
        init();
        if (!isCancelable()) {
            getDialog().setCanceledOnTouchOutside(false); // 点击dialog外不可dismiss
            getDialog().setCancelable(false); // dialog不可dismiss
            // The listener consumes every KEYCODE_BACK event, both down and up, by returning true;
            // other keys return false and pass on.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;//拦截事件
                    }
                    return false;
                }
            });
        }
        return root;
    }

    public void showDialog(FragmentManager manager, String tag, DialogBackListener listener) {
        this.listener = listener;
        // Set before showing so that onAttach keeps this listener instead of replacing it with the
        // activity.
        isListener = true;
        showDialog(manager, tag);

    }

    public void showDialog(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the add go through even after the host state was saved.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    public boolean isShow() {
        // No dialog exists before creation or after destruction, and both cases report false.
        if (getDialog() == null) {
            return false;
        } else {
            return getDialog().isShowing();
        }
    }

    public void dismissDialog() {
        // Without a dialog it returns without calling dismiss().
        if (getDialog() == null) {
            return;
        }
        dismiss();
    }

    //设置窗口宽度
    public void width(double heigh, double width, int type, int gravity) { //type=0 手机尺寸百分比,1固定值,标记是百分比还是固定值

        // type 0 scales the WindowManagerUtil screen size by fractions; for example, width 0.8 on
        // a 1080 px wide screen gives 864. If heigh is 0, only the width changes. type 1 casts the
        // values to whole pixels, and any other type sets only the gravity.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        //获取对话框当前的参值
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        if (type == 0) {
            if (heigh == 0) {
                //设置宽度
                p.width = (int) (windowManager.getWidth() * width);
            } else {
                p.width = (int) (windowManager.getWidth() * width);
                p.height = (int) (windowManager.getHeigh() * heigh);
            }
        } else if (type == 1) {
            p.width = (int) width;
            p.height = (int) heigh;
        }
        // Gravity is applied whatever the type.
        p.gravity = gravity;
        getDialog().getWindow().setAttributes(p);
    }

    /**
     * 获得样式  返回0时使用默认样式
     */
    public abstract int setStyle();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void init();

    @Override
    public void onAttach(Context context) {
        // The activity becomes the listener only when it implements DialogBackListener and
        // showDialog did not supply one.
        if (context instanceof DialogBackListener) {
            if (!isListener) {
                listener = (DialogBackListener) getActivity();
            }
        }
        super.onAttach(context);

    }

    /**
     * startCall, complete, requestComplete and all three showErr overloads do nothing in dialogs.
     */
    @Override
    public void startCall() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void requestComplete() {

    }

    @Override
    public void showToast(String msg) {
        // Uses the host activity as the toast context.
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showErr(Exception e) {

    }

    @Override
    public void showErr(String err) {

    }

    @Override
    public void showErr(Throwable throwable) {

    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }
}
