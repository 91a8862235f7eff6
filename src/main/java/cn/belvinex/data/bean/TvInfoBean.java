package cn.belvinex.data.bean;

import cn.belvinex.data.bean.play.ResNumberBean;
import java.util.List;

/**
 * A TV channel with its sources and its programme schedule.
 */
public class TvInfoBean {
    private String id;
    private String name;
    /**
     * Nullable; check before playing.
     */
    private String url;
    /**
     * Reuses ResNumberBean, the episode type of PlayResBean, and may be null or empty.
     */
    private List<ResNumberBean> numbers;
    /**
     * Null or empty when no schedule was sent; check before showing it.
     */
    private List<TvPreviewBean> tvPreviewList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ResNumberBean> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<ResNumberBean> numbers) {
        this.numbers = numbers;
    }

    public List<TvPreviewBean> getTvPreviewList() {
        return tvPreviewList;
    }

    public void setTvPreviewList(List<TvPreviewBean> tvPreviewList) {
        this.tvPreviewList = tvPreviewList;
    }
}
