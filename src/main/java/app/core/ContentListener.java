/*
 * Callback contract that receives either a raw list of items or the details of one CategoryItem.
 */
package app.core;

import java.util.List;

public interface ContentListener {
    void setItems(List items);

    void setDetails(CategoryItem categoryItem);
}
