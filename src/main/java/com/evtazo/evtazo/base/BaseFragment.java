/*
 * A base Fragment for screens that pair with an RPresenter. onCreateView inflates the subclass
 * layout without attaching it, binds it with ButterKnife and caches the activity, and
 * onViewCreated then calls init. As a BaseView, startCall and complete show and hide one shared
 * LoadingDialog. showErr maps network exception types to messages that appear as toasts on the UI
 * thread. onDestroyView detaches the presenter before unbinding, and the host listener from
 * onAttach lets isLogin ask for a login until onDetach clears it.
 */
package com.evtazo.evtazo.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.evtazo.evtazo.listener.OnFragmentInteractionListener;
import com.evtazo.evtazo.ui.dialog.LoadingDialog;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.ToastUtil;
import com.sdk.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class BaseFragment extends Fragment implements BaseContract.BaseView {
    protected OnFragmentInteractionListener listener;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;
    private Context mContext;

    public BaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, listener stays null and isLogin only
        // returns false.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // mContext is cached here for showToast. It is null before the first view
        // is created and still holds the activity after detach.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs after ButterKnife binding, so subclasses see bound views.
        init();
    }

    public void setStatusBar() {
        // Paints the status bar white and switches to light mode; getActivity() must be non-null,
        // so call this only while attached.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(getActivity());
    }

    /**
     * May return null; onDestroyView checks for that.
     */
    public abstract RPresenter getPresenter();

    @Override
    public void startCall() {
        // Each call dismisses any shown LoadingDialog before creating a new one and replacing the
        // field, so complete() dismisses the only one on screen.
        dismissDialog(loadingDialog);
        loadingDialog = new LoadingDialog();
        // Shown through the activity's fragment manager under the tag "loading".
        loadingDialog.showDialog(getActivity().getSupportFragmentManager(), "loading");

    }

    @Override
    public void complete() {
        // Only complete closes the spinner; requestComplete below leaves it on screen.
        dismissDialog(loadingDialog);

    }

    @Override
    public void requestComplete() {

    }


    @Override
    public void showToast(final String msg) {
        // When detached, the toast is dropped instead of posted.
        if (getActivity() == null) {
            return;
        }

        // runOnUiThread lets this be called from background threads.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    @Override
    public void showErr(Exception e) {
        // Any other exception, including null, since instanceof is false for null, gets the
        // generic message.
        if (e instanceof SocketTimeoutException) {
            //连接超时，即在制定的时间内无法到达服务器
            showErr("响应超时，请稍后再试");
        } else if (e instanceof UnknownHostException) {
            //host地址解析失败
            showErr("无法连接服务器，请检查网络");
        } else if (e instanceof ConnectTimeoutException) {
            //在制定时间内无法连接到服务器
            showErr("请求超时，请稍后再试");
        } else {
            showErr("-_-! 访问数据出错啦，请稍后尝试！");
        }

    }

    @Override
    public void showErr(String err) {
        // Every string error is shown as a toast.
        showToast(err);
    }

    /**
     * Throwable errors show nothing here.
     */
    @Override
    public void showErr(Throwable throwable) {

    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    protected boolean isLogin() {
        // TextUtils.isEmpty treats a null token like an empty one, so both send "login" to the
        // listener if present and return false.
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken())) {
            return true;
        } else {
            if (listener != null)
                listener.onFragmentInteraction("login");
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RPresenter r = getPresenter();
        // Detaches only while attached, so a presenter that was already detached is left alone.
        if (r != null && r.isViewAttached()) {
            r.detachView();
        }
        unbinder.unbind();
    }

    public void dismissDialog(BaseDialog... dialog) {
        // Accepts no arguments or a null array, and skips null entries.
        if (dialog != null && dialog.length > 0) {
            for (BaseDialog baseDialog : dialog) {
                if (baseDialog != null)
                    baseDialog.dismissDialog();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that isLogin after detach does not call the old host.
        listener = null;
    }

    public abstract int getLayoutId();

    public abstract void init();


}
