package cn.belvinex.event;

import cn.belvinex.data.bean.play.ResNumberBean;

import java.util.List;

/**
 * A channel's edited source list to save.
 */
public class TvEditSubmitEvent {
    /**
     * The list is held as passed, not copied. Later changes to it show through this event.
     */
    private List<ResNumberBean> resNumberBeanList;

    public TvEditSubmitEvent(List<ResNumberBean> resNumberBeanList) {
        this.resNumberBeanList = resNumberBeanList;
    }

    public List<ResNumberBean> getResNumberBeanList() {
        return resNumberBeanList;
    }
}
