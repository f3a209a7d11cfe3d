/*
 * Builds an empty-list placeholder by inflating a layout, giving it a fixed image and the text
 * 该页面暂无内容, and wiring a tap on it to the listener's startRefresh. The listener also supplies the
 * activity used for inflation, so it must not be null when constructed.
 */
package com.evtazo.evtazo.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtazo.evtazo.interf.RecyclerViewLoadListListener;
import com.solsazo.R;

public class MEmptyView
{
	//创建属性
	private int mode = 1 << 14 | 1 << 12 | 1 << 0;
	//空视图
	private View mView;
	//创建接口对象
	private RecyclerViewLoadListListener mListener;
	//布局加载器
	private final LayoutInflater mLayoutInflater;

	public MEmptyView(RecyclerViewLoadListListener mListener)
	{
		this.mListener = mListener;
		mLayoutInflater = LayoutInflater.from(mListener.getMListActivity());
		init();
	}

	public MEmptyView(RecyclerViewLoadListListener mListener, int mode)
	{
		this.mListener = mListener;
		mLayoutInflater = LayoutInflater.from(mListener.getMListActivity());
		this.mode = mode;
		init();
	}

	private void init()
	{
		// Inflated without a parent, so the view gets its layout params only once a caller
		// attaches the result of getView().
		mView = mLayoutInflater.inflate(R.layout.layout_list_empty_view, null, false);
		ImageView img_show = mView.findViewById(R.id.img_show);
		TextView tv_title = mView.findViewById(com.eryuyin.lovers.R.id.tv_title);

		img_show.setImageResource(R.drawable.icon_list_empty_like);
		tv_title.setText("该页面暂无内容");
		if (mView != null) {
			mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mListener != null) {
						mListener.startRefresh();
					}
				}
			});
		}
	}
	public View getView()
	{
		return mView;
	}
}
