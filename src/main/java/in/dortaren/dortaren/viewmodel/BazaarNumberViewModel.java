package in.dortaren.dortaren.viewmodel;

import android.databinding.BaseObservable;

/**
 * Variable type of layout_grid_ank_row's binding. The layout binds no property of it.
 */
public class BazaarNumberViewModel extends BaseObservable {
}
