/*
 * Subclassing TypeToken fixes List<WorkBean> as the captured type. The constructor ignores its
 * argument, so any listener, or null, gives the same type.
 */
package flc.ast.fragment;

import com.google.gson.reflect.TypeToken;

import flc.ast.bean.WorkBean;

import java.util.List;

/**
 * The storage type of the work records, List<WorkBean>, as the work-detail dialog saves them. The
 * dialog builds it with its listener; the type does not depend on it.
 */
public class WorkBeanListType extends TypeToken<List<WorkBean>> {

    public WorkBeanListType(DayDetailsListener listener) {
    }
}
