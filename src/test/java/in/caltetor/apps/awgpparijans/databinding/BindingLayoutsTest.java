package in.caltetor.apps.awgpparijans.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Every binding inflates the layout it names and binds its views (bind throws on a missing or mistyped view). */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // activity_main hosts the home fragment, which needs a signed-in user
        TestSupport.logIn();
        LayoutInflater inflater = LayoutInflater.from(Robolectric.setupActivity(AppCompatActivity.class));
        String[] names = new File("target/classes/in/caltetor/apps/awgpparijans/databinding").list();
        int bound = 0;
        for (String name : names) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName("in.caltetor.apps.awgpparijans.databinding." + name.replace(".class", ""));
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, binding.getRoot());
            bound++;
        }
        if (bound != 120) throw new AssertionError("bound " + bound + " bindings");
    }
}
