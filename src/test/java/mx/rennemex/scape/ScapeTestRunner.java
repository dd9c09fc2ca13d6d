package mx.rennemex.scape;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner, which lets each test's Parse requests finish in that test
 * ({@link TestServer#settle()}), so no answer in flight reaches the next test.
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
                        afters.evaluate();
                        // TestServer as the sandbox loaded it, the one the test talks to
                        target.getClass().getClassLoader().loadClass(TestServer.class.getName())
                                .getMethod("settle").invoke(null);
                    }
                };
            }
        };
    }
}
