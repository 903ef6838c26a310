/*
 * Holds a profile's name, address and awgp_account strings, all set through the constructor.
 */
package in.caltetor.apps.awgpparijans.lib;

public class ProfileItem {
    public String name;
    public String address;
    public String awgp_account;

    public ProfileItem(String name, String address, String awgp_account) {
        this.name = name;
        this.address = address;
        this.awgp_account = awgp_account;
    }
}
