/*
 * Holds an address and forwards checks to a same-named helper class in another package, creating a
 * new helper for each call.
 */
package in.caltetor.yajan.net;

public class IP {
    String ip;
    public IP(){}
    public IP(String ip) {
        this.ip = ip;
    }
    private boolean _ping() {
        in.caltetor.yajan.java.net.IP i=new in.caltetor.yajan.java.net.IP();
        // A 5000 timeout is set before ping. checkOpenPort sets none and uses the address passed
        // in, not the stored one.
        i.timeout=5000;
        return i.ping(this.ip);
    }
    public boolean ping(){
        return _ping();
    }
    public boolean checkOpenPort(String ip,int port){
        in.caltetor.yajan.java.net.IP i=new in.caltetor.yajan.java.net.IP();
        return i.checkOpenPort(ip,port);
    }
}
