package in.caltetor.apps.awgpparijans.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * HomeFragment's ViewModel. The fragment keeps no state in it.
 */
public class HomeViewModel extends ViewModel {
}
