/*
 * Wraps a single ResultBean that groups four lists: order rows, two tag lists and banner pictures.
 */
package com.telmevik.kuaims.entity.taskentity;

import java.util.List;

public class TaskLibReq {

    /**
     * Null until set, so getResult().getOrder_list() throws unless the result was filled first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Task library home: all tasks, the fixed and remaining recommended tags, and the banner.
     */
    public static class ResultBean {

        private List<OrderListBean> order_list;
        /**
         * default_tags and recommend_tags are separate lists of the same TagsBean type; nothing
         * here removes duplicates between them.
         */
        private List<TagsBean> default_tags;
        private List<TagsBean> recommend_tags;
        /**
         * Each of the four lists is null until set, independent of the others, so check each
         * before iterating.
         */
        private List<PicBean> slider_banner;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public List<TagsBean> getDefault_tags() {
            return default_tags;
        }

        public void setDefault_tags(List<TagsBean> default_tags) {
            this.default_tags = default_tags;
        }

        public List<TagsBean> getRecommend_tags() {
            return recommend_tags;
        }

        public void setRecommend_tags(List<TagsBean> recommend_tags) {
            this.recommend_tags = recommend_tags;
        }

        public List<PicBean> getSlider_banner() {
            return slider_banner;
        }

        public void setSlider_banner(List<PicBean> slider_banner) {
            this.slider_banner = slider_banner;
        }
    }
}
