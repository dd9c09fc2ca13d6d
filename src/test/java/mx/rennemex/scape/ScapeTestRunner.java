package mx.rennemex.scape;

import com.squareup.picasso.PicassoProvider;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mx.rennemex.scape.framework.App;

/**
 * Robolectric's runner, which sets up before each test Picasso's provider (the manifest declares it,
 * Robolectric does not create it), and lets each test's Parse requests finish in that test
 * ({@link TestServer#settle()}), so no answer in flight reaches the next test; nor does a booking's draft or its
 * goToAppointments flag, which a process keeps in {@link App}'s statics ({@link App#clear()}).
 */
public class ScapeTestRunner extends RobolectricTestRunner {

    public ScapeTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
        return new HelperTestRunner(bootstrappedTestClass) {
            @Override
            protected Statement withAfters(FrameworkMethod method, Object target, Statement statement) {
                Statement afters = super.withAfters(method, target, statement);
                return new Statement() {
                    @Override
                    public void evaluate() throws Throwable {
                        // Robolectric, the provider and TestServer as the sandbox loaded them, the ones the test uses
                        ClassLoader sandbox = target.getClass().getClassLoader();
                        sandbox.loadClass(Robolectric.class.getName()).getMethod("setupContentProvider", Class.class)
                                .invoke(null, sandbox.loadClass(PicassoProvider.class.getName()));
                        afters.evaluate();
                        sandbox.loadClass(TestServer.class.getName()).getMethod("settle").invoke(null);
                        sandbox.loadClass(App.class.getName()).getMethod("clear").invoke(null);
                    }
                };
            }
        };
    }
}
