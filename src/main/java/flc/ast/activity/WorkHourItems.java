/*
 * Appends one option per call, so the order of calls sets the order shown.
 */
package flc.ast.activity;

import flc.ast.bean.WorkHourBean;

import java.util.List;

/**
 * Builds the hour options of the record form.
 */
public class WorkHourItems {

    public static void add(String hour, List<WorkHourBean> list) {
        list.add(new WorkHourBean(hour));
    }
}
