/*
 * Tests CTimerLoad with mocked servlet objects: start resolves the context root to a given URL,
 * then tests check what it registers in the static CTimerLaunch maps, its removal on destroy, and
 * module creation by class name.
 */
package peldaria.apps.batchp;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import org.junit.Test;
import peldaria.auth.*;

public class CTimerLoadTest {

  /**
   * Minimal implementations, one per module interface, so loaded instances can be checked by type.
   */
  public static class B implements IBatchProgInterface {}
  public static class E implements IExtComm {}
  public static class M implements IEnvioMail {}

  // Starts a CTimerLoad as the container does; a null url makes getResource throw.
  static CTimerLoad start(String url) throws Exception {
    ServletConfig cf=mock(ServletConfig.class);
    ServletContext sc=mock(ServletContext.class);
    when(cf.getServletContext()).thenReturn(sc);
    if(url==null) when(sc.getResource("/")).thenThrow(new MalformedURLException());
    else when(sc.getResource("/")).thenReturn(new URL(url));
    CTimerLoad t=new CTimerLoad();
    t.init(cf);
    return t;
  }

  @Test
  public void startAndStop() throws Exception {
    CTimerLoad t=start("file:/srv/app/web/");
    Timer tm=CTimerLaunch.getContexto("/app/web/");
    assertNotNull(tm);
    assertSame(t,CTimerLaunch.getLoader("/app/web/"));
    // Destroy is needed to leave the static maps empty for other tests.
    t.destroy();
    assertNull(CTimerLaunch.getContexto("/app/web/"));
    assertNull(CTimerLaunch.getLoader("/app/web/"));
    // Timer.schedule throws IllegalStateException once the timer is cancelled, so reaching the
    // catch proves destroy cancelled it.
    try {
      tm.schedule(new TimerTask() { public void run() {} },1000);
      fail("timer not cancelled");
    } catch(IllegalStateException ex) {}
  }

  @Test
  public void keyFallsBackToSlash() throws Exception {
    // A root URL with no trailing slash and a failing getResource are both expected to register
    // under the key "/".
    for(String url : new String[] {"file:/srv/web",null}) {
      CTimerLoad t=start(url);
      assertSame(t,CTimerLaunch.getLoader("/"));
      t.destroy();
      assertNull(CTimerLaunch.getContexto("/"));
    }
  }

  @Test
  public void loadsModules() {
    CTimerLoad t=new CTimerLoad();
    String b=B.class.getName();
    assertTrue(t.getModule(b) instanceof B);
    assertTrue(t.getModuleEC(E.class.getName()) instanceof E);
    assertTrue(t.getModuleMail(M.class.getName()) instanceof M);
    // Unknown class names and classes of the wrong interface both yield null rather than an
    // exception.
    assertNull(t.getModule("x.Nada"));
    assertNull(t.getModuleEC("x.Nada"));
    assertNull(t.getModuleMail("x.Nada"));
    assertNull(t.getModule(E.class.getName()));
    assertNull(t.getModuleEC(b));
    assertNull(t.getModuleMail(b));
  }
}
