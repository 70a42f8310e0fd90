package cn.telvalix.saasdriver.bean.model;

import cn.telvalix.saasdriver.bean.base.BaseResult;

import java.util.Map;

/**
 * Answer of uploadPicture: data.list maps each file part's name to the stored picture's URL.
 */
public class ImageBean extends BaseResult<ImageBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Map<String, String> list;

        public Map<String, String> getList() {
            return list;
        }
    }
}
