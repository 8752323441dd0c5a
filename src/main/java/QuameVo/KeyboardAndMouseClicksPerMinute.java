package QuameVo;

import LoginScreen.LoginController;

import TimerScreen.TimerController;

import Utility.UtilityClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KeyboardAndMouseClicksPerMinute {

    public static List<KeyWordAndMouseXML> keysandmouse = new ArrayList<KeyWordAndMouseXML>();
    public static List<KeyWordAndMouseXML> keysandmouseForVideoRecording = new ArrayList<KeyWordAndMouseXML>();
    public static List<KeyWordAndMouseXML> keysandmouseForWebcamImage = new ArrayList<KeyWordAndMouseXML>();
    public int keyboard =0;
    public int mouse=0;
    
    public static Timer timer;
    public static TimerTask task;
    LoginController login=new LoginController();
    KeyWordAndMouseXML keyWordAndMouseXMLOBJ;
    int[][] keyandMouseArray = new int[7][2];

    public void KeyboardAndMouseClicksPerMinute() {

        task = new TimerTask() {

            @Override
            public void run() {
                
                keyboard=LoginController.globalkeylistener.keyBoardClick;
                mouse=LoginController.globalkeylistener.mouseClick;
            
                
            String curruntTime="";
             String currentServertime="";
            try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");  
                 
             currentServertime = login.getCurrentServerTime();
             String[] t=currentServertime.split(" ");
             String[] t1= t[0].split("/");
             String[] tx=t[1].split(":");
             
             
 curruntTime=t1[2]+"-" + t1[0] + "-" + t1[1] + " " + tx[0] + ":" + tx[1] + ":00 "+t[2];
            
          
                if (!TimerController.StopButtonPress) {
            keyWordAndMouseXMLOBJ=new KeyWordAndMouseXML(keyboard, mouse, curruntTime);
            keysandmouse.add( keyWordAndMouseXMLOBJ);
            keysandmouseForVideoRecording.add( keyWordAndMouseXMLOBJ);
            keysandmouseForWebcamImage.add( keyWordAndMouseXMLOBJ);
             UtilityClass.KeyAndMouseDataList.add(keyWordAndMouseXMLOBJ);
            
                }
            keysAndMouse();
          
       
            }catch(Exception e){
                       
                      }
            }
        };
        timer = new Timer();
        long delay = 00000;
        long intevalPeriod = 1 * 60000;
        timer.scheduleAtFixedRate(task, delay, intevalPeriod);

    }

    public List<KeyWordAndMouseXML> getKeyandMouse(KeyWordAndMouseXML keyWordAndMouseXML) {
        keysandmouse.add(keyWordAndMouseXML);
        return keysandmouse;
    }

    public void keysAndMouse() {
        LoginController.globalkeylistener.keyBoardClick=0;
          LoginController.globalkeylistener.mouseClick=0;
   
           
keyboard=0;
mouse=0;
       
    }

}
