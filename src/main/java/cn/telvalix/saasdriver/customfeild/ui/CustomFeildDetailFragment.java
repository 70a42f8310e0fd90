package cn.telvalix.saasdriver.customfeild.ui;

import cn.telvalix.saasdriver.customfeild.bean.CustomFeildListBean;

import java.util.List;

/**
 * The custom fields of a saved form, shown read-only.
 */
public class CustomFeildDetailFragment extends CustomFeildFragment {

    public void init(List<CustomFeildListBean.DataBean.ListBean> list) {
        init(list, false);
    }
}
