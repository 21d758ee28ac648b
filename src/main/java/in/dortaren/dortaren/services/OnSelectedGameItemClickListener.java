package in.dortaren.dortaren.services;

/**
 * Called with the position of the selected game row that was clicked.
 */
public interface OnSelectedGameItemClickListener {
    void onItemClick(int position);
}
