/*
 * Holds one fixed placeholder string in LiveData, set once in the constructor, for a fragment to
 * observe through getText.
 */
package in.caltetor.apps.awgpparijans.ui.gallery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GalleryViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public GalleryViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is gallery fragment");
    }

    /**
     * The holder is returned typed as LiveData, so callers get no setter through this method.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
