/*
 * The hour is stored and returned as the given text; nothing here parses or checks it.
 */
package flc.ast.bean;

import stark.common.basic.bean.SelBean;

/**
 * One hour option of the record form, kept as text such as "0.5" or "8".
 */
public class WorkHourBean extends SelBean {
    private String hour;

    public WorkHourBean(String hour) {
        this.hour = hour;
    }

    public String getHour() {
        return hour;
    }
}
