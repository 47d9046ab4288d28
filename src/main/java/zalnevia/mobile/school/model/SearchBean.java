/*
 * SearchBean extends ChKlItemBase with a title and a list of child SearchBean nodes, so results
 * can form a tree.
 */
package zalnevia.mobile.school.model;

import java.io.Serializable;
import java.util.List;

import zalnevia.mobile.school.model.rest.ChKlItemBase;

public class SearchBean extends ChKlItemBase implements Serializable{
    private static final long serialVersionUID = 2322205503598938884L;

    private String title;
    private List<SearchBean> items;

    public SearchBean(){}

    /**
     * The category code is handed to the ChKlItemBase constructor, and title and items stay null.
     */
    public SearchBean(String catCode) {
        super(catCode);
    }

    public List<SearchBean> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<SearchBean> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
