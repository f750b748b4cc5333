package app.search.ui;

import com.pspdfkit.configuration.search.SearchConfiguration;
import com.pspdfkit.ui.o_2;

/**
 * Visibility listeners are added and removed through the o_2 methods this extends.
 */
public interface SearchViewInterface extends o_2 {

    /**
     * Sets search view listener
     */
    void setSearchViewListener(SearchListener listener);

    /**
     * Sets search configuration
     */
    void setSearchConfiguration(SearchConfiguration searchConfiguration);

    /**
     * Clears the current search
     */
    void clearSearch();

    /**
     * Sets the text of the input field
     */
    void setInputFieldText(String text, boolean write);


    boolean isShown();
}
