package com.evtazo.evtazo.listener;

/**
 * Fragment to activity callback (base.BaseFragment calls it on its activity).
 */
public interface OnFragmentInteractionListener {

    void onFragmentInteraction(Object data);
}
