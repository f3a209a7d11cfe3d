package com.evtazo.evtazo.bean;

import com.evtazo.evtazo.base.BaseBean;

/**
 * Reply of sendGift / postNewRequestUsually: the same {status, tips, data: String} as BaseBean.
 */
public class UCSBChannelBean extends BaseBean {
}
