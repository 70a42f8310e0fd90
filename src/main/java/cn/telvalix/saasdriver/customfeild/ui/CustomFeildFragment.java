/*
 * Keeps the shown field list and the rows built for it in the same order, so getCustomDefinedList
 * can copy row i's text into field i. onCreateView must run before requestNet or init, since both
 * fill the container it inflates. A later init replaces the earlier rows and list.
 */
package cn.telvalix.saasdriver.customfeild.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.client.RetrofitClient;
import cn.telvalix.saasdriver.customfeild.bean.CustomFeildListBean;
import cn.telvalix.saasdriver.huawei.widget.CustomEditText;
import cn.telvalix.saasdriver.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom fields of a form, one labelled row per field (a red point marks a required one).
 * requestNet loads the definitions of a type; init shows given fields with their values.
 */
public class CustomFeildFragment extends Fragment {
    /**
     * The container the rows go into. It is set only in onCreateView.
     */
    private LinearLayout llFeildCon;
    private List<CustomFeildListBean.DataBean.ListBean> feildList;
    /**
     * Parallel to feildList: rows.get(i) is the row showing feildList.get(i).
     */
    private final List<CustomEditText> rows = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        llFeildCon = (LinearLayout) inflater.inflate(R.layout.fragment_custom_feild, container, false);
        return llFeildCon;
    }

    /**
     * @param type "8" the expense form's fields, "9" the journey form's
     */
    public void requestNet(String type) {
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.example/")
                .create(ApiService.class)
                .getCustomFeildList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Fields loaded from the server are shown editable. On any other status only
                    // the message is shown, and the current rows stay.
                    if (bean.getStatus_code() == 200) {
                        init(bean.getData().getList(), true);
                    } else {
                        ToastUtils.showMessageShort(bean.getMessage());
                    }
                }, e -> ToastUtils.showMessageShort(e.toString()));
    }

    public void init(List<CustomFeildListBean.DataBean.ListBean> list, boolean editable) {
        feildList = list;
        // Clearing both the rows and the views keeps a second init from leaving old rows that
        // getCustomDefinedList would pair with the new list.
        rows.clear();
        llFeildCon.removeAllViews();
        for (CustomFeildListBean.DataBean.ListBean item : list) {
            // Inflated with the container as parent but not attached, so its layout params fit the
            // container. addView attaches it below.
            CustomEditText row = (CustomEditText) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_custom_feild, llFeildCon, false);
            row.setTvLeftKeyTxt(item.getName());
            // Only is_required equal to 1 shows the point. INVISIBLE still keeps its space, so the
            // label does not shift.
            row.setRedPointVisiable(item.getIs_required() == 1 ? View.VISIBLE : View.INVISIBLE);
            row.setEditText(item.getValue());
            // Read-only rows still show the field's stored value.
            if (!editable) {
                row.setConnotEdit();
            }
            llFeildCon.addView(row);
            rows.add(row);
        }
    }

    /**
     * The shown fields with what is typed in their rows as value; null before any are shown.
     */
    public List<CustomFeildListBean.DataBean.ListBean> getCustomDefinedList() {
        // Writes each row's text into the field objects themselves, so the returned list is the
        // one given to init, now changed. For example, with rows holding "12" and "x", fields 0
        // and 1 get the values "12" and "x".
        for (int i = 0; i < rows.size(); i++) {
            feildList.get(i).setValue(rows.get(i).getEditText());
        }
        return feildList;
    }
}
