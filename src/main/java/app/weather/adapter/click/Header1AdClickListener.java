/*
 * Forwards a click on the header ad to the shared OperationHandler, passing along the operation
 * data captured when the listener was built.
 */
package app.weather.adapter.click;

import android.view.View;

import com.icecream.adshell.http.AdBean;
import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder1;

import ad.operation.OperationHandler;

/**
 * @Description: 头部广告点击
 */

public class Header1AdClickListener implements View.OnClickListener {
    /**
     * This is fixed at construction, so every click hands over this same object.
     */
    public final AdBean.OperationData operationData;

    public Header1AdClickListener(HeaderViewHolder1 holder, AdBean.OperationData operationData) {
        this.operationData = operationData;
    }

    @Override
    public void onClick(View v) {
        OperationHandler.getInstance().handle(operationData);
    }
}
