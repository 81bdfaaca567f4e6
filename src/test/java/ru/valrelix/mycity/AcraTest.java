/*
 * Checks that ACRA's error reporter is missing while the engine flag isACRAEnabled is false and
 * that, once the flag is set and the Application's onCreate runs again, it exists and carries
 * buildVersion 1.0.
 */
package ru.valrelix.mycity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.acra.ACRA;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.valrelix.Engine;

public class AcraTest extends Engine {
    @Test
    public void acraStartsOnlyWhenTheEngineSaysSoAndCarriesTheBuildVersion() {
        // The Application has started with isACRAEnabled false.
        assertThrows(IllegalStateException.class, ACRA::getErrorReporter);

        set("isACRAEnabled", true);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("1.0", ACRA.getErrorReporter().getCustomData("buildVersion"));
    }
}
