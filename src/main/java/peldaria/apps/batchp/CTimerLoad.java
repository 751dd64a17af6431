/*
 * Registers a daemon Timer and this servlet as loader in CTimerLaunch when the container
 * initializes the servlet, and removes both on destroy. init and destroy derive the same key from
 * the context's root resource path, so destroy reaches the entries init stored. The three
 * getModule methods build an object from a class name by reflection, and return null after logging
 * if loading, instantiation or the cast fails.
 */
package peldaria.apps.batchp;

import peldaria.auth.CTimerLaunch;
import peldaria.auth.IBatchProgInterface;
import peldaria.auth.IEnvioMail;
import peldaria.auth.IExtComm;
import peldaria.auth.ITimerLoad;

import java.util.Timer;

import javax.servlet.GenericServlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class CTimerLoad extends GenericServlet implements ITimerLoad {

  private static final long serialVersionUID = 1L;

  @Override
  public void destroy() {
     String key="/", rp=null;
     ServletContext sc=getServletContext();

     try {
       // context key: resource path from its second '/' on, if it has a third one
       rp=sc.getResource("/").getPath();
       // The search starts at index 2, skipping a leading '/'. For "/a/b/c/", x=2, y=4 and the key
       // is "/b/c/". If getResource returns null, the exception is swallowed and the key stays
       // "/".
       int x=rp.indexOf("/",2);
       int y=rp.indexOf("/",x+1);
       if(x>0 && y>x) key=rp.substring(x);
     } catch(Exception ex) {}
     System.out.println("CTimerLoad.destroy(): Estoy en "+rp+" - "+key);
     // The cancel runs before the removals, so the timer stops while its entry still exists.
     CTimerLaunch.getContexto(key).cancel();
     CTimerLaunch.removeContexto(key);
     CTimerLaunch.removeLoader(key);
  }

  @Override
  public void init() {
    String key="/";

    ServletContext sc=getServletContext();
    System.out.println("CTimerLoad.init(): Estoy en contexto= "+sc.getServletContextName());
    try {
      // context key: resource path from its second '/' on, if it has a third one
      String rp=sc.getResource("/").getPath();
      int x=rp.indexOf("/",2);
      int y=rp.indexOf("/",x+1);
      if(x>0 && y>x) key=rp.substring(x);
      System.out.println("CTimerLoad.init(): Y el realpath es= "+rp+" - "+key);
    } catch(Exception ex) {}
    // The Timer is a daemon, so its thread does not keep the JVM alive.
    CTimerLaunch.setContexto(key,new Timer(true));
    CTimerLaunch.setLoader(key,this);
  }

  @Override
  public IBatchProgInterface getModule(String mn) {
     IBatchProgInterface ib=null;

     try {
       // newInstance needs a no-argument constructor. A missing class, a failing constructor or a
       // failed cast yields null.
       Class c=Class.forName(mn);
       ib=(IBatchProgInterface) c.newInstance();
     } catch(ClassNotFoundException ex) {
       System.out.println("CTimerLoad.getModule(): Clase no encontrada "+ex.getMessage());
     } catch(Exception ex) {
       System.out.println("CTimerLoad.getModule(): exception "+ex.getMessage());
     }
     return ib;
  }

  @Override
  public IExtComm getModuleEC(String mn) {
     IExtComm ib=null;

     try {
       Class c=Class.forName(mn);
       ib=(IExtComm) c.newInstance();
     } catch(ClassNotFoundException ex) {
       System.out.println("CTimerLoad.getModuleEC(): Clase no encontrada "+ex.getMessage());
     } catch(Exception ex) {
       System.out.println("CTimerLoad.getModuleEC(): exception "+ex.getMessage());
     }
     return ib;
  }

  @Override
  public IEnvioMail getModuleMail(String mn) {
     IEnvioMail env=null;

     try {
       Class c=Class.forName(mn);
       env=(IEnvioMail) c.newInstance();
     } catch(ClassNotFoundException ex) {
       System.out.println("CTimerLoad.getModuleMail(): Clase no encontrada "+ex.getMessage());
     } catch(Exception ex) {
       System.out.println("CTimerLoad.getModuleMail(): exception "+ex.getMessage());
     }
     return env;
  }

  /**
   * Empty body: this servlet answers requests without writing anything.
   */
  @Override
  public void service(ServletRequest req, ServletResponse res) {
  }


}
