package flc.ast.fragment;

import com.google.gson.reflect.TypeToken;

import flc.ast.bean.WorkBean;

import java.util.List;

/**
 * The storage type of the work records, List<WorkBean>, as the work-detail dialog saves them.
 */
public class WorkBeanListType extends TypeToken<List<WorkBean>> {
    public final DayDetailsListener listener;

    public WorkBeanListType(DayDetailsListener listener) {
        this.listener = listener;
    }
}
