/*
 * Holds the state for a screen that lists BazaarNumber items for one game and bazaar, and records
 * which item the user picks. init must run before any other method, because it creates every field
 * the other methods use. fetchList asks GameType1 to load the list, and getBazaarNumbers exposes
 * the LiveData that list arrives in. setBazaarNumbersInAdapter gives a list to the adapter and
 * redraws it. onItemClick turns a row position into an item and publishes it through selected.
 */
package in.dortaren.dortaren.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableInt;
import android.view.View;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.adapter.GameTypeSelectionAdapter;
import in.dortaren.dortaren.model.BazaarNumber;
import in.dortaren.dortaren.model.GameType1;

import java.util.List;

public class GameTypeViewModel extends ViewModel {

    public ObservableArrayMap<String, String> images;
    public ObservableInt loading;
    public ObservableInt showEmpty;

    public MutableLiveData<BazaarNumber> selected;  // stores the value of selected list item

    // used to fetch the raw list
    private GameType1 gameType;

    private GameTypeSelectionAdapter adapter;
    String bazarId;
    String gameId;

    private Context context;

    /**
     * Until this runs, every field here is null. Both visibility flags start as View.GONE, so the
     * loading and empty views stay hidden until something changes them. The adapter receives this
     * view model.
     */
    public void init(Context context, String gameId, String bazarId) {
        this.context=context;
        gameType = new GameType1(context, gameId, bazarId);
        selected = new MutableLiveData<>();
        adapter=new GameTypeSelectionAdapter(R.layout.layout_bazaar_number_row, this);
        images = new ObservableArrayMap<>();
        loading = new ObservableInt(View.GONE);
        showEmpty = new ObservableInt(View.GONE);
    }

    public void fetchList() {
        gameType.fetchList();
    }

    public MutableLiveData<List<BazaarNumber>> getBazaarNumbers() {
        return gameType.getMutableLiveData();
    }

    public GameTypeSelectionAdapter getAdapter() {
        return adapter;
    }

    public void setBazaarNumbersInAdapter(List<BazaarNumber> bazaarNumbers)  {
        adapter.setBazaarNumberList(bazaarNumbers);
        // The adapter only redraws when it is notified, so a new list is not shown without this
        // call.
        adapter.notifyDataSetChanged();
    }

    public MutableLiveData<BazaarNumber> getSelected() {
        return selected;
    }

    /**
     * When the position cannot be resolved, null is published, so observers of selected must
     * accept a null item.
     */
    public void onItemClick(Integer position) {
        BazaarNumber item = getBazaarNumberAt(position);
        selected.setValue(item);
    }

    /**
     * Reads the current value of the GameType1 LiveData and returns null when no list is loaded,
     * the position is null, or the position is not below the list size; for example, with a list
     * of 3 items, position 3 gives null.
     */
    public BazaarNumber getBazaarNumberAt(Integer position) {
        if(gameType.getMutableLiveData().getValue()!=null && position!=null && gameType.getMutableLiveData().getValue().size() > position) {
            return gameType.getMutableLiveData().getValue().get(position);
        }
        return null;
    }
}
