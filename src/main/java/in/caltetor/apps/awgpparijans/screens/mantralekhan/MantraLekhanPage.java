package in.caltetor.apps.awgpparijans.screens.mantralekhan;

/**
 * Only the type of Globals.mantraLekhanPage; nothing in the app uses a member of it.
 */
public class MantraLekhanPage {
}
