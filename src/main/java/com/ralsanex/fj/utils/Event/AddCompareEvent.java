/*
 * Event carrying one AddCompareBean in a public field, which receivers read directly.
 */
package com.ralsanex.fj.utils.Event;

import com.ralsanex.fj.search.bean.AddCompareBean;

public class AddCompareEvent {
    public AddCompareBean addCompareBean;

    public AddCompareEvent(AddCompareBean addCompareBean) {
        this.addCompareBean = addCompareBean;
    }
}
