/*
 * Runs a shell command, through su when rootAccess is true. It collects the command's standard
 * output line by line, passes it to onComplite and returns it.
 */
package in.caltetor.yajan.system;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public abstract class Console {
    public String run(final String cmd, final boolean rootAccess){
        try {
            String input,output= "";
            Process p=null;
            if(!rootAccess){
                p = Runtime.getRuntime().exec(cmd);
            }else{
                p = Runtime.getRuntime().exec(new String[]{"su", "-c", cmd});
            }
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(p.getInputStream()));
            // Reading until null waits until the process closes its output. Each line gets a
            // trailing newline, so the lines "a" and "b" give "a\nb\n".
            while((input = br.readLine()) != null) {
                output=output+input+"\n";
            }
            p.destroy();
            onComplite(output);
            return output;
        }catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }
    public abstract void onComplite(String result);
}
