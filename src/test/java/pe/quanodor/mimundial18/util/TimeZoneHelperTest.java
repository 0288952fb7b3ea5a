/*
 * Checks that TimeZoneHelper turns a venue's local kick-off time into device time, with the JVM
 * default zone pinned to Lima around each test.
 */
package pe.quanodor.mimundial18.util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class TimeZoneHelperTest {

    private TimeZone deviceZone;

    @Before
    public void setDeviceInLima() {
        // Saves the previous default first so restoreDeviceZone can put it back; otherwise later
        // tests would run in Lima time.
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Lima"));
    }

    @After
    public void restoreDeviceZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void kickOffIsConvertedFromTheVenuesZone() {
        // Moscow 18:00 gives Lima 10:00, eight hours earlier.
        assertEquals("14/06/2018 10:00", TimeZoneHelper.convertTZ("Estadio Luzhnikí, Moscú", "14/06/2018 18:00"));
        assertEquals("16/06/2018 14:00", TimeZoneHelper.convertTZ("Estadio de Kaliningrado, Kaliningrado", "16/06/2018 21:00"));
        assertEquals("15/06/2018 07:00", TimeZoneHelper.convertTZ("Ekaterimburgo Arena, Ekaterimburgo", "15/06/2018 17:00"));
        assertEquals("17/06/2018 07:00", TimeZoneHelper.convertTZ("Samara Arena, Samara", "17/06/2018 16:00"));
        // Midnight in Qatar falls on the previous day in Lima.
        assertEquals("19/11/2022 16:00", TimeZoneHelper.convertTZQATAR("20/11/2022 00:00"));
    }
}
