package com.evtazo.evtazo.ui.dialog;

import com.evtazo.evtazo.bean.CallOverSummaryBean;

/**
 * End-of-call earnings: a ProfitDialog fed from the CallOverSummaryBean in argument "callEarningBean".
 */
public class EarningDialog extends ProfitDialog {

    @Override
    public void init() {
        CallOverSummaryBean bean = (CallOverSummaryBean) getArguments().getSerializable("callEarningBean");
        if (bean != null) getArguments().putDouble("coin", bean.getOwnIncomeCoin());
        super.init();
    }
}
