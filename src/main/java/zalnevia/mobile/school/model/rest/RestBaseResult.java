package zalnevia.mobile.school.model.rest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Extends a BaseResult outcome with a typed list of items and a nested map of string lists. Both
 * start null, so a result built by any of the three constructors has no items until setItems is
 * called. Readers must check for null before use.
 */
public class RestBaseResult<T> extends BaseResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<T> items = null; 

    /**
     * Two levels of string keys lead to a list of strings: highlightMap.get(a).get(b) gives the
     * list. Either lookup can return null when its key is missing.
     */
    private HashMap<String, HashMap<String, List<String>>> highlightMap = null;

    public RestBaseResult() {
        super();
    }

    /**
     * Passes only the success flag up to BaseResult; items and highlightMap stay null.
     */
    public RestBaseResult(boolean success) {
        super(success);
    }

    public RestBaseResult(boolean success, String message) {
        super(success, message);
    }

    public HashMap<String, HashMap<String, List<String>>> getHighlightMap() {
        return highlightMap;
    }

    public List<T> getItems() {
        return items;
    }

    public void setHighlightMap(HashMap<String, HashMap<String, List<String>>> highlightMap) {
        this.highlightMap = highlightMap;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
