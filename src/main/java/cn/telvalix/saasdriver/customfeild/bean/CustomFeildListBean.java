package cn.telvalix.saasdriver.customfeild.bean;

import cn.telvalix.saasdriver.bean.base.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getCustomFeildList: the custom field definitions of one type in data.list.
 */
public class CustomFeildListBean extends BaseResult<CustomFeildListBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A field and its value; sent back whole as an item of definable_fields.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String name;
            private String value;
            private int is_required;
            private String type;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getIs_required() {
                return is_required;
            }
        }
    }
}
