package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The filter strip's item animator: androidx's DefaultItemAnimator under the name EditActivity uses.
 */
public class vc extends DefaultItemAnimator {
}
