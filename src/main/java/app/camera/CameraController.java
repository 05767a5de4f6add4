/*
 * Wraps one device session behind CameraInterface by keeping a protocol object, created on demand,
 * and forwarding calls to it. Connection details are stored first by setConnectInfo,
 * setPlaybackInfo, setDirectInfo or setNodeInfo. The start and playback methods then run create,
 * connect, pass the player handle to callback.handleListener, and start, and some of them report
 * 0, 30, 60 and 90 percent progress along the way. Failures are kept in two fields: errorCode,
 * which getErrorState returns ahead of the protocol's own state, and state, written by
 * setErrorState and read by getStatus. Alarm and camera-parameter methods run their own create,
 * connect, query and tear-down sequence, some on the shared protocol object and some on a separate
 * instance. readFrame and readSubFrame copy frames out of lazily allocated buffers, and release
 * stops and destroys the session and clears the protocol field.
 */
package app.camera;

import android.text.TextUtils;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.MediaTalkInfo;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TCameraParam;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevAlarmEvent;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TImageColor;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TMp4FileInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TVideoFile;
import com.Player.Source.TalkExtraData;
import com.stream.SLinkLibProtocol;

import player.PlayerCallback;

import java.nio.ByteBuffer;

import util.Logger;

public class CameraController implements CameraInterface {

   /**
    * Device number passed first to createCamera and createCameraWithStream; set by setConnectInfo
    * and setPlaybackInfo. playbackWithData takes a parameter of the same name, which hides this
    * field there.
    */
   public int deviceId;

   /**
    * Compared with the protocol's play state in getStatus: a play state equal to STATE_IDLE
    * reports 1 and one equal to STATE_ACTIVE reports 6. These are not final, so reassigning them
    * changes that mapping.
    */
   public static int STATE_IDLE = 1;
   public static int STATE_ACTIVE = 2;

   /**
    * Command codes that resetB and resetC send through sendCommand with a value of 0.
    */
   public static int RESET_B = 1;
   public static int RESET_C = 2;

   public static int MODE_THREE = 3;
   public static int MODE_FOUR = 4;

   public static int PTZ_STOP;
   /**
    * Target codes for sendMappedCommand: caller codes 9 to 12 send 21 to 24, and caller codes 35
    * to 38 send 25 to 28.
    */
   public static int PTZ_UP = 21;
   public static int PTZ_DOWN = 22;
   public static int PTZ_LEFT = 23;
   public static int PTZ_RIGHT = 24;
   public static int CMD_PLAY_25 = 25;
   public static int CMD_PLAY_26 = 26;
   public static int CMD_PLAY_27 = 27;
   public static int CMD_PLAY_28 = 28;

   /**
    * Also targets of sendMappedCommand: caller 5 sends 12 and caller 6 sends 11, 7 and 8 send 13
    * and 14, and 13 and 14 send 15 and 16.
    */
   public static int PTZ_ZOOM_IN = 11;
   public static int PTZ_ZOOM_OUT = 12;
   public static int PTZ_FOCUS_PLUS = 13;
   public static int PTZ_FOCUS_MINUS = 14;
   public static int PTZ_IRIS_OPEN = 15;
   public static int PTZ_IRIS_CLOSE = 16;

   /**
    * Code last chosen by sendMappedCommand; it keeps that value after the call returns and is
    * reset to 0 at the start of the next call.
    */
   public int commandCode;
   public static final int CMD_MAX_8 = 8;
   public static final int CMD_MAX_9 = 9;
   public static final int CMD_102 = 102;

   public static final int CODE_ZERO = 0;
   public static final int CODE_ONE = 1;
   public static final int CODE_TWO = 2;
   public static final int CODE_THREE = 3;

   public static final int ERR_NEG_101 = -101;
   public static final int ERR_NEG_102 = -102;
   public static final int ERR_NEG_111 = -111;
   public static final int ERR_NEG_112 = -112;
   public static final int LEVEL_FIVE = 5;
   public static final int LEVEL_FOUR = 4;
   public static final int LEVEL_ONE = 1;
   public static final int LEVEL_THREE = 3;
   public static final int LEVEL_TWO = 2;
   public static final int TYPE_ONE = 1;
   public static final int TYPE_TWO = 2;
   public String connectAddr;

   /**
    * Disconnect reasons checked by getStatus when the camera state is 3: reason STATUS_ERR_6
    * reports -10, while reason 2 and the four STATUS_OK values report 3. getErrorState also maps
    * reason STATUS_ERR_6 to -10.
    */
   public static int STATUS_OK_3 = 3;
   public static int STATUS_OK_4 = 4;
   public static int STATUS_OK_5 = 5;
   public static int STATUS_ERR_6 = 6;
   public static int STATUS_OK_7 = 7;
   public static int sessionCounter;
   /**
    * Node address string set by setNodeInfo; createCameraByNode opens sessions from it, and
    * TDevNodeInfor.changeToTDevNodeInfor parses it in the motion-alarm methods.
    */
   public String devAddress;
   /**
    * Set by setPlaybackInfo and passed, together with streamId, to createCameraWithStream.
    */
   public String devName;
   public int reserved;
   public String serial;
   public int streamId;
   /**
    * Supplies handleListener, talkParam, videoFile and onProgress. Only reportProgress checks it
    * for null; the other methods read its fields directly, so a callback must be set before they
    * run.
    */
   public PlayerCallback callback;
   /**
    * Starts at 1. createCamera passes it to startPlay as the first argument, in addition to using
    * it as the channel when creating the camera.
    */
   public int channelNo;
   public String ip;
   public int count;
   /**
    * Non-zero values take precedence in getErrorState. startCamera, reconnect, createCamera,
    * startPreview and startPlay reset it to 0. Failed connects or plays store their result here,
    * getErrorCode stores a negated code, and release sets 4.
    */
   public int errorCode;
   /**
    * Reused frame buffers, allocated on first use by readFrame (4096000 bytes) and readSubFrame
    * (204800 bytes). release sets both to null, so the next read allocates again.
    */
   public ByteBuffer frameBuffer;
   public ByteBuffer audioBuffer;
   /**
    * Handle of a file opened by setPlaybackFile, openRecord or openFileEx, or 0 when none is open.
    * getAlarmEvent, getRecordType and getChannelInfo return null while it is 0.
    */
   public long handle;
   public SLinkLibProtocol protocol;
   public String paused;
   public String password;
   public int flag;

   /**
    * Filled from characters 0 to 3 and 4 to 7 of the id given to sendIdCommand.
    */
   public int idHigh;
   public int idLow;

   /**
    * Arguments of the last runCommand or asyncControl call, recorded even when no protocol exists.
    */
   public int lastParam1;
   public int lastParam2;

   /**
    * Passed as the first argument to startPlay by startCamera, reconnect, startPlay and
    * startPreview. setConnectInfo, setPlaybackInfo and setNodeInfo overwrite it.
    */
   public int mode;
   public int subtype;
   /**
    * Updated from each frame's dwPlayPos in readFrame; readSubFrame does not change it.
    */
   public int playPos;
   public int port;
   public int retryCount;
   /**
    * Starts at 4 and is otherwise written through setErrorState. getStatus returns it directly
    * when it is -11, and as a fallback when the play state matches neither STATE_IDLE nor
    * STATE_ACTIVE.
    */
   public int state;
   /**
    * Set by setTalkExtraData. When non-null, sendTalkData uses startTalkEx and passes its talk
    * type, data length and data.
    */
   public TalkExtraData talkExtra;
   public String userName;
   public Thread worker;

   /**
    * Direct-connection details stored by setDirectInfo. startCamera passes them to createCameraEx
    * and reconnect passes them to createCameraDirect, in different argument orders.
    */
   public int devType;
   public String host;
   public String devPassword;
   public int httpPort;
   public String username;
   public int mediaPort;

   /**
    * The initial state of 4 matches what getStatus reports when no protocol exists. channelNo and
    * mode start at 1, and the protocol object is created later by the first method that needs it.
    */
   public CameraController() {
      flag = 0;
      worker = null;
      count = 0;
      mode = 1;
      subtype = 0;
      retryCount = 0;
      state = 4;
      errorCode = 0;
      frameBuffer = null;
      audioBuffer = null;
      idHigh = 0;
      idLow = 0;
      protocol = null;
      connectAddr = null;
      devAddress = null;
      reserved = 0;
      serial = null;
      paused = null;
      channelNo = 1;

      lastParam1 = 0;
      lastParam2 = 0;

      talkExtra = null;

      commandCode = 0;

   }

   /**
    * Static accessor used by the background Runnables. It reads the field when the thread runs, so
    * the protocol used is whatever the field holds at that moment, not when the thread was
    * started.
    */
   public static SLinkLibProtocol getProtocol(CameraController controller) {
      return controller.protocol;
   }

   // Big-endian int from the last four bytes, left-padded with zeros when shorter
   public static int bytesToInt(byte[] bytes) {
      byte[] padded = new byte[4];
      int from = bytes.length - 1;
      int to = 3;
      // Walks from the last input byte and the last output slot down together; once the input runs
      // out, the remaining slots are set to 0.
      while (to >= 0) {
         if (from >= 0) {
            padded[to] = bytes[from];
         } else {
            padded[to] = 0;
         }
         to--;
         from--;
      }
      // For {0x12, 0x34} the padded array is {0, 0, 0x12, 0x34} and the result is 0x1234, or 4660.
      // Masking with 0xFF stops a byte such as 0x80 from sign-extending into the higher bits.
      return ((0xFF & padded[0]) << 24) + ((0xFF & padded[1]) << 16) + ((0xFF & padded[2]) << 8) + (0xFF & padded[3]);
   }

   /**
    * Connects with the setConnectInfo fields and plays videoFile on the shared protocol. It
    * returns true whenever no exception escapes. A failed create, or a playVideoFile result of 0
    * or less, is recorded only through setErrorState(3), so callers must check the status to see
    * the failure.
    */
   @Override
   public boolean playFile(TVideoFile videoFile) {
      try {
         if (protocol == null) {
            protocol = new SLinkLibProtocol();
         }
         if (this.protocol.createCamera(deviceId, ip, userName, password, port, channelNo) != 0L) {
            if (this.protocol.connect() > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }

               if (this.protocol.playVideoFile(videoFile, subtype) <= 0L) {
                  setErrorState(3);
               }
            }

         } else {
            setErrorState(3);
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return false;
   }

   @Override
   public int getPlayPos() {
      return this.playPos;
   }

   /**
    * Connects with the setDirectInfo fields through createCameraEx. A failed create stores the
    * protocol's last error in state. A connect result of 0 or less goes to errorCode; for example,
    * -5 makes getErrorState return -5. Returns true whenever no exception escapes, whichever of
    * these happened.
    */
   @Override
   public synchronized boolean startCamera() {
      // Cleared first so that an error from an earlier attempt does not hide this attempt's
      // outcome in getErrorState.
      this.errorCode = 0;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         long ret = this.protocol.createCameraEx(host, httpPort, username, mediaPort, devType, devPassword);
         if (ret != 0L) {
            long connectResult = this.protocol.connect();
            if (connectResult <= 0L) {
               this.setErrorCode((int) connectResult);
            } else {

               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }

               ret = this.protocol.startPlay(mode, subtype);
               // Only an exact 0 from startPlay sets state 3 here.
               if (ret == 0L) {
                  setErrorState(3);
               }
            }
         } else {
            int errorId = this.protocol.getLastError();

            setErrorState(errorId);
         }

         return true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return false;
   }

   /**
    * Creates the protocol object on demand instead of returning a default; the other single-call
    * getters and setters written this way do the same.
    */
   @Override
   public TDevCodec getCodec() {
      if (protocol == null) {
         protocol = new SLinkLibProtocol();
      }
      return this.protocol.getCodec();
   }

   /**
    * paramInt2 is ignored, and value goes out with command 4 (MODE_FOUR).
    */
   @Override
   public boolean setPlayParam(int value, int paramInt2) {
      if (this.protocol != null) {
         this.protocol.sendCommand(MODE_FOUR, value);
         return true;
      }
      return false;
   }

   /**
    * Runs on a new protocol instance, so the controller's own session is left untouched. Returns
    * -1 if an exception comes before create, 0 if create fails, the connect result if that is 0 or
    * less, and otherwise the getMotionAlarm result.
    */
   @Override
   public int getAlarmMotion(TAlarmMotionDetect motion) {
      long l = -1L;
      try {
         SLinkLibProtocol throwaway = new SLinkLibProtocol();
         l = throwaway.createCamera(deviceId, ip, userName, password, this.port, this.channelNo);
         if (l != 0L) {
            l = throwaway.connect();
            if (l > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(throwaway.playerHandle);
               }
               l = throwaway.getMotionAlarm(this.channelNo, motion);
               throwaway.disconnect();
            }
         }
         // Destroyed whether or not create and connect succeeded; disconnect runs only after a
         // successful connect.
         throwaway.destroyCamera();
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   /**
    * Uses the shared protocol and devAddress; disconnect and destroyCamera run only after a
    * successful connect. Return values follow the same order as getAlarmMotion: -1, 0, the connect
    * result, then the query result.
    */
   @Override
   public int getAlarmProbe(TAlarmProbe probe) {
      long l = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         l = this.protocol.createCameraByNode(this.devAddress);
         if (l != 0L) {
            l = this.protocol.connect();
            if (l > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               l = this.protocol.getAlarmProbe(probe);
               this.protocol.disconnect();
               this.protocol.destroyCamera();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   /**
    * Connects with the setPlaybackInfo fields via createCameraWithStream and starts time-based
    * playback of channel on the shared session, which stays open afterwards. Returns true whenever
    * no exception escapes.
    */
   @Override
   public boolean playbackByTime(TDateTime start, TDateTime end, int channel) {
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         long l = this.protocol.createCameraWithStream(deviceId, devName, streamId, userName, password, port, this.channelNo);
         if (l != 0L) {
            l = this.protocol.connect();
            if (l > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               l = this.protocol.playbackByTime(start, end, channel);
               if (l != 0L) {
                  setErrorState(3);
               }
            }
         } else {
            setErrorState(3);
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return false;
   }

   /**
    * Needs a file handle from setPlaybackFile, openRecord or openFileEx; returns null without one
    * or without a protocol.
    */
   @Override
   public TDevAlarmEvent getAlarmEvent() {
      if ((this.protocol != null) && (this.handle != 0L)) {
         return this.protocol.getAlarmEvent(this.handle);
      }
      return null;
   }

   /**
    * With camera state 2, the current connection is used as it is. Otherwise the camera is
    * destroyed and recreated from devAddress before the call. The destroyCamera at the end runs on
    * both branches, so the session is torn down when this returns. The result follows the -1, 0,
    * connect result, call result pattern.
    */
   @Override
   public int setFaceDetectAlarm(TAlarmMotionDetect motion) {
      long l = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         int cameraState = this.protocol.getCameraState();
         Logger.log("CameraSetFaceDetectAlarm", "CameraSetFaceDetectAlarm camera state:" + cameraState);
         if (cameraState == 2) {
            TDevNodeInfor node = TDevNodeInfor.changeToTDevNodeInfor(this.devAddress, 2);
            if ((TextUtils.isEmpty(node.pAddress)) && (TextUtils.isEmpty(node.pDevId))) {
               l = this.protocol.setFaceDetectAlarm(motion);
            } else {
               l = this.protocol.setFaceDetectAlarm(motion);
            }
         } else {
            this.protocol.destroyCamera();
            l = this.protocol.createCameraByNode(this.devAddress);
            if (l != 0L) {
               l = this.protocol.connect();
               if (l > 0L) {
                  if (this.callback.handleListener != null) {
                     this.callback.handleListener.onHandle(this.protocol.playerHandle);
                  }
                  l = this.protocol.setFaceDetectAlarm(motion);
                  this.protocol.disconnect();
               }
            }
         }
         this.protocol.destroyCamera();
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   /**
    * Code 19 is reported as 151. The code is stored negated, so getErrorState then returns -151
    * while this method returns 151.
    */
   @Override
   public int getErrorCode(int paramInt1, int paramInt2) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      int code = this.protocol.getErrorCode(paramInt1, paramInt2);
      if (code == 19) {
         code = 151;
      }
      setErrorCode(-code);
      return code;
   }

   @Override
   public int lockControl(int channel, TLockControl lock) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.lockControl(channel, lock);
   }

   /**
    * Returns 0 when no protocol exists, rather than creating one.
    */
   @Override
   public int getBitrate() {
      if (this.protocol != null) {
         return this.protocol.getBitrate();
      }
      return 0;
   }

   /**
    * Same short-session pattern as getAlarmProbe, passing channel to getAlarmProbeEx.
    */
   @Override
   public int getAlarmProbeEx(int channel, TAlarmProbe probe) {
      long l = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         l = this.protocol.createCameraByNode(this.devAddress);
         if (l != 0L) {
            l = this.protocol.connect();
            if (l > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               l = this.protocol.getAlarmProbeEx(channel, probe);
               this.protocol.disconnect();
               this.protocol.destroyCamera();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   @Override
   public int getCodecParam(int paramInt) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.getCodecParam(paramInt);
   }

   @Override
   public void setTalkExtraData(TalkExtraData extraData) {
      talkExtra = extraData;
   }

   /**
    * The buffer must be array-backed, since buffer.array() throws for a read-only buffer or for
    * one without an accessible array. paramInt2 is not passed on; the read length given is 100.
    */
   @Override
   public int readTalkData(ByteBuffer buffer, int offset, int paramInt2) {
      if (this.protocol != null) {
         return this.protocol.readTalkData(buffer.array(), offset, 100);
      }
      return 0;
   }

   @Override
   public TDevRecordType getRecordType() {
      if ((this.protocol != null) && (this.handle != 0L)) {
         return this.protocol.getRecordType(this.handle);
      }
      return null;
   }

   @Override
   public int getChannelState(int channel) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.getChannelState(channel);
   }

   @Override
   public int stopStream() {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.stopStream();
   }

   @Override
   public int sendKeyboardCmd(TKeyboardCmd keyboardCmd) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.sendKeyboardCmd(keyboardCmd);
   }

   /**
    * Returns 140 when no protocol exists, the same value sendAction and sendData return.
    */
   @Override
   public int sendControl(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6) {
      if (this.protocol == null) {
         return 140;
      }
      return this.protocol.sendControl(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6);
   }

   /**
    * Resolves one status code in a fixed order of priority. A state of -11 wins outright, and with
    * no protocol the result is 4. A camera state below 1 gives 3, and a camera state of 3 is
    * resolved through the disconnect reason. Otherwise the play state gives 1 or 6, and anything
    * else falls back to state. Example: camera state 2 with play state 2 returns 6.
    */
   @Override
   public int getStatus() {
      int stat;
      if (this.state == -11) {
         stat = this.state;
      } else {
         if (this.protocol == null) {
            stat = 4;
         } else {
            stat = this.protocol.getCameraState();
            // Read before branching, even though only the last branches use it.
            int playState = this.protocol.getPlayState();
            if (stat < 0) {
               stat = 3;
            } else if (stat == 0) {
               stat = 3;
            } else if (stat == 3) {
               int disconnectReason = this.protocol.getDisconnectReason();
               // Reason STATUS_ERR_6, and reasons outside 2, 3, 4, 5 and 7, give -10, while those
               // five give 3. Example: reason 4 returns 3 and reason 9 returns -10.
               if (disconnectReason == STATUS_ERR_6) {
                  stat = -10;
               } else if (disconnectReason == 2) {
                  stat = 3;
               } else if (disconnectReason == STATUS_OK_4) {
                  stat = 3;
               } else if (disconnectReason == STATUS_OK_3) {
                  stat = 3;
               } else if (disconnectReason == STATUS_OK_5) {
                  stat = 3;
               } else if (disconnectReason == STATUS_OK_7) {
                  stat = 3;
               } else {
                  stat = -10;
               }
            } else if (playState == STATE_IDLE) {
               stat = 1;
            } else if (playState == STATE_ACTIVE) {
               stat = 6;
            } else {
               stat = this.state;
            }
         }
      }
      return stat;
   }

   /**
    * Reads one frame into frameBuffer's backing array, then copies frame.iLen bytes into a new
    * array stored in frame.iData and records the play position. Returns null when allocation
    * fails, when no protocol exists, when the protocol returns no frame, or when the copy fails.
    */
   @Override
   public TSourceFrame readFrame() {
      TSourceFrame frame = null;
      try {
         ByteBuffer buf = this.frameBuffer;
         if (buf != null) {
            buf.position(0);
         } else {
            // Before the first 4096000-byte allocation, it requests garbage collection and waits
            // 50 ms. If allocation still fails, the OutOfMemoryError leads to null and frameBuffer
            // stays null, so the next call tries again.
            System.gc();
            try {
               Thread.sleep(50L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
            this.frameBuffer = ByteBuffer.allocate(4096000);
         }
      } catch (OutOfMemoryError e) {
         return null;
      }
      if (this.protocol != null) {
         // Passes the backing array, so the read does not move the buffer's position; the position
         // is reset to 0 below before copying.
         frame = this.protocol.readFrame(this.frameBuffer.array());
      }
      if (frame == null) {
         return null;
      }
      this.playPos = frame.dwPlayPos;
      this.flag = 0;
      if (this.frameBuffer != null) {
         this.frameBuffer.position(0);
         if (this.frameBuffer != null) {
            try {
               // An iLen above 4096000 makes get throw BufferUnderflowException, and a negative
               // iLen makes the array allocation throw; the catch below turns both into null.
               frame.iData = new byte[frame.iLen];
               this.frameBuffer.get(frame.iData, 0, frame.iLen);
               return frame;
            } catch (OutOfMemoryError e) {
               return null;
            } catch (Exception e) {
               e.printStackTrace();
               return null;
            }
         }
      }
      return null;

   }

   /**
    * Does not create a protocol, so it must be called only after one exists.
    */
   @Override
   public void forceIFrame() {
      protocol.forceIFrame();
   }

   /**
    * Only stores the values used by the createCamera-based paths: playFile, createCamera,
    * getAlarmMotion, getMotionAlarm, getProbeEx, setProbeAlarm and setMotionDetect. Nothing
    * connects here, and it returns true.
    */
   @Override
   public boolean setConnectInfo(int camera, String ip, String userName, String password, int port, int channelNo, int mode, PlayerCallback callback) {
      deviceId = camera;
      this.ip = ip;
      this.userName = userName;
      this.password = password;
      this.port = port;
      this.channelNo = channelNo;
      this.mode = mode;
      this.callback = callback;
      return true;
   }

   /**
    * Same flow as startCamera, but it creates through createCameraDirect, and a startPlay result
    * of 0 or less, not just 0, sets state 3. Returns true whenever no exception escapes.
    */
   @Override
   public boolean reconnect() {
      errorCode = 0;
      try {
         if (protocol == null) {
            protocol = new SLinkLibProtocol();
         }
         long ret = this.protocol.createCameraDirect(devType, mediaPort, username, devPassword, host, httpPort);
         if (ret != 0L) {
            long connectResult = this.protocol.connect();
            if (connectResult <= 0L) {
               setErrorCode((int) connectResult);
            } else {

               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }

               ret = this.protocol.startPlay(mode, subtype);
               if (ret <= 0L) {
                  setErrorState(3);
               }
            }
         } else {
            ret = this.protocol.getLastError();

            setErrorState((int) ret);
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return false;
   }

   /**
    * Stores the values used by the createCameraWithStream paths: playbackByTime, startPlayback,
    * playFileNew, startPreview, and playbackWithDataEx, which substitutes its own channel. No
    * connection is made here.
    */
   @Override
   public boolean setPlaybackInfo(int camera, String devname, int stream, String userName, String password, int port, int channelNo, int mode, PlayerCallback callback) {
      deviceId = camera;
      devName = devname;
      streamId = stream;
      this.userName = userName;
      this.password = password;
      this.port = port;
      this.channelNo = channelNo;
      this.mode = mode;
      this.callback = callback;
      return true;
   }

   /**
    * Opens a session from the setPlaybackInfo fields, calls startPlayback, then disconnects and
    * destroys at once. It returns the startPlayback result, or the create or connect result when
    * those fail, or -1 on an exception before create.
    */
   @Override
   public int startPlayback() {
      long l = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         l = this.protocol.createCameraWithStream(deviceId, this.devName, this.streamId, this.userName, this.password, this.port, this.channelNo);
         if (l != 0L) {
            l = this.protocol.connect();
            if (l > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }

               l = this.protocol.startPlayback();
               this.protocol.disconnect();

               this.protocol.destroyCamera();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   @Override
   public int sendCommand(int command, int value) {
      if (this.protocol != null) {
         return this.protocol.sendCommand(command, value);
      }
      return -1;
   }

   /**
    * Connects from devAddress and starts a download of recFile between start and end, passing 0 as
    * the last argument; the session stays connected afterwards. A failed create, or a result of 0
    * or less, sets state 3, and true is returned whenever no exception escapes.
    */
   @Override
   public boolean downloadRecord(TRecFileInfo recFile, TDateTime start, TDateTime end) {
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         long value = this.protocol.createCameraByNode(this.devAddress);

         if (value != 0L) {
            value = this.protocol.connect();
            if (value > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               value = this.protocol.downloadRecord(recFile, start, end, 0);
               if (value <= 0L) {
                  setErrorState(3);
               }
            }
         } else {

            setErrorState(3);
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return false;
   }

   /**
    * Records the arguments before the null check, so lastParam1 and lastParam2 change even when
    * nothing is sent. Returns -1 when there is no protocol or when the call throws.
    */
   @Override
   public int runCommand(int command, int paramInt2, int paramInt3, int paramInt4) {
      lastParam1 = command;
      lastParam2 = paramInt2;
      try {
         if (this.protocol != null) {
            return this.protocol.runCommand(command, paramInt2, paramInt3, paramInt4);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return -1;
   }

   /**
    * Returns -1 when no protocol exists.
    */
   @Override
   public int getSessionId() {
      if (this.protocol != null) {
         return this.protocol.getSessionId();
      }
      return -1;
   }

   /**
    * Closes any previously open handle first, so this controller holds one file handle at a time.
    * Returns 1 with no protocol, 2 when opening fails (handle is then 0), and 0 after the new
    * handle is attached to the protocol.
    */
   @Override
   public int setPlaybackFile(String path) {
      if (this.protocol == null) {
         return 1;
      }
      if (this.handle != 0L) {
         this.protocol.closeFile(this.handle);
         this.handle = 0L;
      }
      this.handle = this.protocol.openPlaybackFile(path);
      if (this.handle == 0L) {
         return 2;
      }
      if (this.protocol == null) {
         return 1;
      }
      this.protocol.attachFile(this.handle);
      return 0;
   }

   @Override
   public void resetC() {
      if (this.protocol != null) {
         this.protocol.sendCommand(RESET_C, 0);
      }
   }

   @Override
   public int getStat(int paramInt1, int paramInt2) {
      if (this.protocol != null) {
         return this.protocol.getStat(paramInt1, paramInt2);
      }
      return 0;
   }

   /**
    * Connects from devAddress, reads the camera parameters into cameraParam, then disconnects and
    * destroys. The return follows the -1, 0, connect result, call result pattern.
    */
   @Override
   public int getCameraParam(TCameraParam cameraParam) {
      long ret = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         ret = this.protocol.createCameraByNode(this.devAddress);
         if (ret != 0L) {
            ret = this.protocol.connect();
            if (ret > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               ret = this.protocol.getCameraParam(cameraParam);
               this.protocol.disconnect();
               this.protocol.destroyCamera();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) ret;
   }

   @Override
   public boolean openFileStub(String path, PlayerCallback callback) {
      return false;
   }

   /**
    * 222 is returned when no protocol exists, the same value getPreset and getAudioLevel use.
    */
   @Override
   public int getSettings(int key) {
      if (this.protocol == null) {
         return 222;
      }
      return this.protocol.getSettings(key);
   }

   @Override
   public int setValue(int key, int value) {
      if (this.protocol != null) {
         return this.protocol.setValue(key, value);
      }
      return -99;
   }

   /**
    * Writes state, not errorCode, so it changes what getStatus can report but not getErrorState.
    */
   @Override
   public void setErrorState(int state) {
      this.state = state;
   }

   @Override
   public int snapShot(TDevSnapShot snapShot) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.snapShot(snapShot);
   }

   @Override
   public byte[] getFrameData(int paramInt1, int paramInt2, TMediaFrameInfo frameInfo) {
      if (this.protocol == null) {
         return null;
      }
      return this.protocol.getFrameData(paramInt1, paramInt2, frameInfo);
   }

   /**
    * Connects from devAddress and plays videoFile, reporting 0, 30, 60 and 90 percent as create,
    * connect and play succeed. A connect or play result of 0 or less is stored in errorCode and
    * returns false; a failed play also sets state 3.
    */
   @Override
   public synchronized boolean playVideoFile(TVideoFile videoFile) {

      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         reportProgress(0);
         long ret = this.protocol.createCameraByNode(this.devAddress);
         if (ret != 0L) {
            reportProgress(30);
            ret = this.protocol.connect();
            if (ret > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               reportProgress(60);

               ret = this.protocol.playVideoFile(videoFile, subtype);
               if (ret > 0L) {
                  reportProgress(90);
               } else {
                  setErrorState(3);
                  setErrorCode((int) ret);
                  return false;
               }
            } else {
               setErrorCode((int) ret);
               return false;
            }
         } else {
            setErrorState(3);
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return false;
   }

   @Override
   public int getTalkState(int channel) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.getTalkState(channel);
   }

   /**
    * 0 stands for no session when no protocol exists.
    */
   @Override
   public long getSessionHandle() {
      if (this.protocol == null) {
         return 0L;
      }
      return this.protocol.sessionHandle;
   }

   @Override
   public TAlarmFrame getAlarmFrame() {
      if (this.protocol != null) {
         return this.protocol.getAlarmFrame();
      }
      return null;
   }

   @Override
   public int getVersion() {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.getVersion();
   }

   /**
    * Same close, open, attach sequence and return codes as setPlaybackFile, using openRecord.
    */
   @Override
   public int openRecord(String path) {
      if (this.protocol == null) {
         return 1;
      }
      if (this.handle != 0L) {
         this.protocol.closeFile(this.handle);
         this.handle = 0L;
      }
      this.handle = this.protocol.openRecord(path);
      if (this.handle == 0L) {
         return 2;
      }
      if (this.protocol == null) {
         return 1;
      }
      this.protocol.attachFile(this.handle);
      return 0;
   }

   /**
    * Starts talk on channel with the callback's talkParam and a fixed 16 as the second argument;
    * with talkExtra set, it uses startTalkEx instead. Returns 0 when no protocol exists.
    */
   @Override
   public int sendTalkData(int on, int channel) {
      if (this.protocol != null) {
         if (this.talkExtra != null) {
            return this.protocol.startTalkEx(on, 16, this.callback.talkParam, channel, this.talkExtra.in_iTalkType, this.talkExtra.in_iExDataLen, this.talkExtra.in_pExData);
         }
         return this.protocol.startTalk(on, 16, this.callback.talkParam, channel);
      }
      return 0;
   }

   /**
    * Connects from devAddress and searches for records matching filter between start and end,
    * passing 1 as the second argument. Returns the non-zero search handle on success and 0
    * otherwise. Connect and search failures set state 3; a failed create does not.
    */
   @Override
   public int searchRecord(String filter, TDateTime start, TDateTime end) {
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }

         long sessionId = this.protocol.createCameraByNode(devAddress);

         if (sessionId == 0) {
            return 0;
         } else {
            long res = this.protocol.connect();
            if (res > 0) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }

               int hFind = this.protocol.searchRecord(filter, 1, start, end);

               if (hFind != 0) {
                  return hFind;
               } else {
                  setErrorState(3);
                  return 0;
               }
            } else {
               setErrorState(3);
               return 0;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return 0;
   }

   @Override
   public int getChannelCount() {
      if (this.protocol != null) {
         return this.protocol.getChannelCount();
      }
      return 0;
   }

   /**
    * Always starts from a new protocol instance rather than reusing the current one, which is
    * closed first, and returns true unless an exception is thrown.
    */
   @Override
   public boolean playFileNew(TVideoFile videoFile) {

      try {
         if (protocol != null) {
            protocol.stopPlay();
            protocol.disconnect();
            protocol.destroyCamera();
         }
         protocol = new SLinkLibProtocol();
         long ret = this.protocol.createCameraWithStream(deviceId, devName, streamId, userName, password, port, channelNo);
         if (ret != 0L) {
            long connectResult = this.protocol.connect();
            if (connectResult > 0L) {

               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }

               ret = this.protocol.playVideoFile(videoFile, subtype);
               if (ret <= 0L) {
                  setErrorState(3);
               }
            }
         } else {
            setErrorState(3);
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return false;
   }

   @Override
   public int getDevType() {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.getDevType();
   }

   /**
    * Acts only when getErrorState returns 2, which comes from a camera state of 2 or an errorCode
    * of 2. It then stops the current play and plays videoFile on the same connection. Returns true
    * only if playVideoFile returns more than 0; otherwise it sets state 3.
    */
   @Override
   public boolean resumeFile(TVideoFile videoFile) {

      if (getErrorState() == 2) {
         this.protocol.stopPlay();
         if (this.protocol.playVideoFile(videoFile, subtype) > 0) {
            return true;
         }
         setErrorState(3);
      }
      return false;
   }

   /**
    * When getErrorState returns 2, the existing connection is reused and only playbackByTime is
    * called. Otherwise errorCode is cleared and a new connection is opened from devAddress, with
    * progress reports. A playback result of 0 or less goes to errorCode and sets state 3, a failed
    * connect stores its result, and a failed create sets state 3; each of these returns false.
    */
   @Override
   public synchronized boolean playByTime(TDateTime start, TDateTime end, int channel) {

      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         if (getErrorState() == 2) {
            int ret = this.protocol.playbackByTime(start, end, channel);
            if (ret <= 0) {
               setErrorCode(ret);
               setErrorState(3);
               return false;
            }
         } else {
            this.errorCode = 0;
            reportProgress(0);
            long ret = this.protocol.createCameraByNode(this.devAddress);
            if (ret != 0L) {
               reportProgress(30);
               ret = this.protocol.connect();
               if (ret > 0L) {
                  if (this.callback.handleListener != null) {
                     this.callback.handleListener.onHandle(this.protocol.playerHandle);
                  }
                  reportProgress(60);

                  ret = this.protocol.playbackByTime(start, end, channel);

                  if (ret <= 0L) {
                     setErrorCode((int) ret);
                     setErrorState(3);
                     return false;
                  }
                  reportProgress(90);
               } else {
                  setErrorCode((int) ret);
                  return false;
               }
            } else {
               setErrorState(3);
               return false;
            }
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return false;
   }

   /**
    * Records the arguments, then runs runCommand(command, paramInt2, 0, 0) on a new thread so the
    * caller does not wait. The synchronized run locks the new Runnable, not the controller, so
    * separate calls are not ordered against each other or against this class's synchronized
    * methods.
    */
   @Override
   public void asyncControl(final int command, final int paramInt2) {
      this.lastParam1 = command;
      this.lastParam2 = paramInt2;
      try {
         if (this.protocol != null) {
            new Thread(new Runnable() {
               @Override
               public synchronized void run() {
                  CameraController.getProtocol(CameraController.this).runCommand(command, paramInt2, 0, 0);
               }
            }).start();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Order of priority: a non-zero errorCode, then -201 when there is no protocol, then 1 while
    * the protocol is connecting, then the camera state. A camera state of 3 becomes -10 for
    * disconnect reason STATUS_ERR_6 and stays 3 otherwise, and -201 from the protocol becomes 3.
    * Example: after release sets errorCode to 4, this returns 4 until a start method clears it.
    */
   @Override
   public int getErrorState() {
      if (this.errorCode != 0) {
         return this.errorCode;
      }
      if (this.protocol != null) {
         if (this.protocol.connecting) {
            return 1;
         }

         int result = this.protocol.getCameraState();

         if (result == 3) {
            int disconnectReason = this.protocol.getDisconnectReason();
            if (disconnectReason == STATUS_ERR_6) {
               return -10;
            }

         } else if (result == -201) {
            return 3;
         }
         return result;
      } else {
         return -201;
      }
   }

   /**
    * Computes milliseconds from the differences between the day, hour, minute and second fields of
    * callback.videoFile. Example: start at day 1, 10:00:00 and end at day 1, 10:05:30 give (0 + 0
    * + 5 * 60 + 30) * 1000 = 330000. Returns 0 when there is no file.
    */
   @Override
   public int getPlayDuration() {
      TVideoFile file = this.callback.videoFile;
      if (file == null) {
         return 0;
      }
      int dd = file.eday - file.sday;
      int dh = file.ehour - file.shour;
      int dmin = file.eminute - file.sminute;
      int ds = file.esecond - file.ssecond;
      return (dd * 24 * 60 * 60 + dh * 60 * 60 + dmin * 60 + ds) * 1000;
   }

   @Override
   public TDevNodeInfor getNodeInfo() {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.getNodeInfo();
   }

   @Override
   public int sendAction(int paramInt1, int paramInt2) {
      if (this.protocol == null) {
         return 140;
      }
      return this.protocol.sendAction(paramInt1, paramInt2);
   }

   @Override
   public int isSupported(int code) {
      return 0;
   }

   /**
    * Connects with the setConnectInfo fields and starts play, passing channelNo, not mode, as
    * startPlay's first argument. Returns true only after startPlay returns more than 0. A failed
    * create puts the last error in state, failed connect and play results go to errorCode, and a
    * failed play also sets state 3.
    */
   @Override
   public synchronized boolean createCamera() {
      boolean started = false;
      this.errorCode = 0;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         long ret = this.protocol.createCamera(deviceId, this.ip, this.userName, this.password, this.port, this.channelNo);
         if (ret != 0L) {
            ret = this.protocol.connect();
            if (ret > 0L) {

               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }

               ret = this.protocol.startPlay(channelNo, subtype);
               if (ret <= 0L) {
                  setErrorCode((int) ret);
                  setErrorState(3);
                  return false;
               }

               started = true;
            } else {
               setErrorCode((int) ret);
               return false;
            }
         } else {
            ret = this.protocol.getLastError();
            setErrorState((int) ret);
            return false;
         }

         return started;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return false;
   }

   @Override
   public DevResponse sendRequest(int command, byte[] request) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.sendRequest(command, request);
   }

   @Override
   public int setImageColor(TImageColor color) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.setImageColor(color);
   }

   /**
    * The local variable named protocol hides the field, so this runs on a separate instance opened
    * from devAddress. disconnect runs whenever create succeeded, even if connect failed, and
    * destroyCamera runs in every case that reaches it. The result follows the -1, 0, connect
    * result, call result pattern.
    */
   @Override
   public int setMotionAlarm(TAlarmMotionDetect motion) {
      long l = -1L;
      try {
         SLinkLibProtocol protocol = new SLinkLibProtocol();
         l = protocol.createCameraByNode(this.devAddress);
         if (l != 0L) {
            l = protocol.connect();
            if (l > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(protocol.playerHandle);
               }
               l = protocol.setMotionAlarm(motion);
            }
            protocol.disconnect();
         }
         protocol.destroyCamera();
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   /**
    * Same as sendCommand: returns -1 when no protocol exists.
    */
   public int sendCommandLocal(int command, int value) {
      if (this.protocol != null) {
         return this.protocol.sendCommand(command, value);
      }
      return -1;
   }

   @Override
   public String getDevId() {
      // Gives an empty string when no protocol exists.
      return this.protocol == null ? "" : this.protocol.getDevId();
   }

   @Override
   public int getImageColor(TImageColor color) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.getImageColor(color);
   }

   /**
    * The stored value is returned by getErrorState ahead of other state while it is non-zero.
    */
   public void setErrorCode(int errorCode) {
      this.errorCode = errorCode;
   }

   /**
    * paramInt is both the port given to createCamera and the channel given to getMotionAlarm; the
    * port field is not used here.
    */
   @Override
   public int getMotionAlarm(int paramInt, TAlarmMotionDetect motion) {
      long l = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         l = this.protocol.createCamera(deviceId, ip, userName, password, paramInt, this.channelNo);
         if (l != 0L) {
            l = this.protocol.connect();
            if (l > 0) {

               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               l = this.protocol.getMotionAlarm(paramInt, motion);
               this.protocol.disconnect();
               this.protocol.destroyCamera();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   @Override
   public int getPreset(int paramInt) {
      if (this.protocol == null) {
         return 222;
      }
      return this.protocol.getPreset(paramInt);
   }

   public void setCount(int count) {
      this.count = count;
   }

   @Override
   public int getOutputCount() {
      if (this.protocol != null) {
         return this.protocol.getOutputCount();
      }
      return 0;
   }

   @Override
   public int getVideoParam() {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.getVideoParam();
   }

   @Override
   public int getRetryCount() {
      return this.retryCount;
   }

   @Override
   public int getAudioParam() {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.getAudioParam();
   }

   /**
    * When the parsed node address carries an address or device id, the node's channel iChNo
    * replaces channel. The reconnect branch leaves the new session open.
    */
   @Override
   public int getMotionAlarmEx(int channel, TAlarmMotionDetect motion) {
      long l = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         int cameraState = this.protocol.getCameraState();
         Logger.log("CameraGetAlarmMotionEx", "CameraGetAlarmMotionEx camera state:" + cameraState);
         // State 2 uses the open connection without reconnecting; the parse below only chooses
         // which channel number to query.
         if (cameraState == 2) {
            TDevNodeInfor node = TDevNodeInfor.changeToTDevNodeInfor(this.devAddress, 2);
            if ((TextUtils.isEmpty(node.pAddress)) && (TextUtils.isEmpty(node.pDevId))) {
               l = this.protocol.getMotionAlarm(channel, motion);
            } else {
               l = this.protocol.getMotionAlarm(node.iChNo, motion);
            }
         } else {
            this.protocol.destroyCamera();
            l = this.protocol.createCameraByNode(this.devAddress);
            if (l != 0L) {
               l = this.protocol.connect();
               if (l > 0L) {
                  if (this.callback.handleListener != null) {
                     this.callback.handleListener.onHandle(this.protocol.playerHandle);
                  }
                  TDevNodeInfor node = TDevNodeInfor.changeToTDevNodeInfor(this.devAddress, 2);
                  if ((TextUtils.isEmpty(node.pAddress)) && (TextUtils.isEmpty(node.pDevId))) {
                     l = this.protocol.getMotionAlarm(channel, motion);
                  } else {
                     l = this.protocol.getMotionAlarm(node.iChNo, motion);
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   /**
    * As in getMotionAlarm, paramInt serves as the port for createCamera and as the channel for
    * getAlarmProbeEx.
    */
   @Override
   public int getProbeEx(int paramInt, TAlarmProbe probe) {
      long l = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         l = this.protocol.createCamera(deviceId, ip, userName, password, paramInt, this.channelNo);
         if (l != 0L) {
            l = this.protocol.connect();
            if (l > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               l = this.protocol.getAlarmProbeEx(paramInt, probe);
               this.protocol.disconnect();
               this.protocol.destroyCamera();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   /**
    * Packs characters 0 to 3 of id into a big-endian int, each cast to a byte so only its low 8
    * bits remain. Example: "ABCD" gives 0x41424344. id must have at least four characters, or
    * charAt throws.
    */
   public int parseIdHigh(String id) {
      byte[] bytes = new byte[4];
      bytes[0] = ((byte) id.charAt(0));
      bytes[1] = ((byte) id.charAt(1));
      bytes[2] = ((byte) id.charAt(2));
      bytes[3] = ((byte) id.charAt(3));
      return bytesToInt(bytes);
   }

   /**
    * Same close, open, attach sequence and return codes as setPlaybackFile, using openFileEx.
    */
   @Override
   public int openFileEx(String path) {
      if (this.protocol == null) {
         return 1;
      }
      if (this.handle != 0L) {
         this.protocol.closeFile(this.handle);
         this.handle = 0L;
      }
      this.handle = this.protocol.openFileEx(path);
      if (this.handle == 0L) {
         return 2;
      }
      if (this.protocol == null) {
         return 1;
      }
      this.protocol.attachFile(this.handle);
      return 0;
   }

   /**
    * port goes only to createCamera; setAlarmProbe does not receive it.
    */
   @Override
   public int setProbeAlarm(int port, TAlarmProbe probe) {
      long l = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         l = this.protocol.createCamera(deviceId, ip, userName, password, port, this.channelNo);
         if (l != 0L) {
            l = this.protocol.connect();
            if (l > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               l = this.protocol.setAlarmProbe(probe);
               this.protocol.disconnect();
               this.protocol.destroyCamera();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   /**
    * Same as parseIdHigh for characters 4 to 7, so id needs at least eight characters; "ABCDEFGH"
    * gives 0x45464748.
    */
   public int parseIdLow(String id) {
      byte[] bytes = new byte[4];
      bytes[0] = ((byte) id.charAt(4));
      bytes[1] = ((byte) id.charAt(5));
      bytes[2] = ((byte) id.charAt(6));
      bytes[3] = ((byte) id.charAt(7));
      return bytesToInt(bytes);
   }

   @Override
   public int getTalkParam() {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.getTalkParam();
   }

   /**
    * Sets errorCode to 4 and state to 2, then stops play, disconnects and destroys the camera in
    * that order and clears the protocol. Later calls then either create a new protocol or return
    * their no-protocol value, and the buffers are dropped as well. Until errorCode is cleared,
    * getErrorState returns 4, and getStatus returns 4 because no protocol exists.
    */
   @Override
   public synchronized void release() {
      try {
         this.flag = 0;
         this.errorCode = 4;
         setErrorState(2);
         if (this.protocol != null) {
            this.protocol.stopPlay();

            this.protocol.disconnect();

            this.protocol.destroyCamera();
            this.protocol = null;
         }
         this.frameBuffer = null;
         this.audioBuffer = null;
         this.flag = 0;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   // Big-endian bytes of the value, only as many low-order bytes as it needs
   public byte[] intToBytes(int value) {
      int size = value;
      // Negative values are complemented only to count bytes; the bytes written still come from
      // value. -1 complements to 0, so one byte is written and the array is {0, 0, 0, 0xFF}.
      // The unused leading bytes stay zero, not 0xFF.
      if (value < 0) {
         size = ~value;
      }
      // The count equals (bits used + 8) / 8. Example: 0x1234 has 19 leading zeros, so (40 - 19) /
      // 8 = 2 bytes and the result is {0, 0, 0x12, 0x34}. 0xFF has 24, which also gives 2.
      // 0x12345678 has 3, giving 4. 0 has 32, giving 1 byte, which is 0.
      size = (40 - Integer.numberOfLeadingZeros(size)) / 8;
      byte[] bytes = new byte[4];
      for (int j = 0; j < size; j++) {
         bytes[(3 - j)] = ((byte) (value >>> j * 8));
      }
      return bytes;
   }

   /**
    * Writes cameraParam through a short session opened from devAddress, which is disconnected and
    * destroyed after a successful connect. The return follows the usual -1, 0, connect result,
    * call result pattern.
    */
   @Override
   public int setCameraParam(TCameraParam cameraParam) {
      long l = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         l = this.protocol.createCameraByNode(this.devAddress);
         if (l != 0L) {
            l = this.protocol.connect();
            if (l > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               l = this.protocol.setCameraParam(cameraParam);
               this.protocol.disconnect();
               this.protocol.destroyCamera();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   /**
    * Runs on a separate instance with the setConnectInfo fields, and the device call it makes is
    * setFaceDetectAlarm. destroyCamera runs whether or not create succeeded.
    */
   @Override
   public int setMotionDetect(TAlarmMotionDetect motion) {
      long l = -1L;
      try {
         SLinkLibProtocol throwaway = new SLinkLibProtocol();
         l = throwaway.createCamera(deviceId, ip, userName, password, port, channelNo);
         if (l != 0L) {
            l = throwaway.connect();
            if (l > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(throwaway.playerHandle);
               }
               l = throwaway.setFaceDetectAlarm(motion);
               throwaway.disconnect();
            }
         }
         throwaway.destroyCamera();
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   /**
    * Checks callback for null before use; the connect paths call it with 0, 30, 60 and 90.
    */
   public void reportProgress(int percentage) {
      if (this.callback != null) {
         this.callback.onProgress(percentage);
      }
   }

   /**
    * Same two branches as playByTime, calling playbackWithData instead. The deviceId parameter
    * hides the field, so the value passed here, not the stored one, reaches the protocol.
    */
   @Override
   public synchronized boolean playbackWithData(TDateTime start, TDateTime end, int deviceId, int mode, int position, byte[] drmInfo) {

      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         if (getErrorState() == 2) {
            int ret = this.protocol.playbackWithData(start, end, deviceId, mode, position, drmInfo);
            if (ret <= 0) {
               setErrorCode(ret);
               setErrorState(3);
               return false;
            }
         } else {
            this.errorCode = 0;
            reportProgress(0);
            long ret = this.protocol.createCameraByNode(this.devAddress);
            if (ret != 0L) {
               reportProgress(30);
               ret = this.protocol.connect();
               if (ret > 0L) {

                  if (this.callback.handleListener != null) {
                     this.callback.handleListener.onHandle(this.protocol.playerHandle);
                  }
                  reportProgress(60);

                  ret = this.protocol.playbackWithData(start, end, deviceId, mode, position, drmInfo);

                  if (ret <= 0L) {
                     setErrorCode((int) ret);
                     setErrorState(3);
                     return false;
                  }
                  reportProgress(90);
               } else {
                  setErrorCode((int) ret);
                  return false;
               }
            } else {
               setErrorState(3);
               return false;
            }
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return false;
   }

   /**
    * Writes probe through a short session on the shared protocol opened from devAddress, with the
    * same return pattern as getAlarmProbe.
    */
   @Override
   public int setAlarmProbe(TAlarmProbe probe) {
      long l = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         l = this.protocol.createCameraByNode(this.devAddress);
         if (l != 0L) {
            l = this.protocol.connect();
            if (l > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               l = this.protocol.setAlarmProbe(probe);
               this.protocol.disconnect();
               this.protocol.destroyCamera();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   @Override
   public int sendIdCommand(String id) {
      // Both halves are parsed and stored before the try, so an id shorter than eight characters
      // throws StringIndexOutOfBoundsException out of this call. Returns 1 once the thread is
      // started and 0 when no protocol exists.
      idHigh = parseIdHigh(id);
      idLow = parseIdLow(id);
      try {
         if (this.protocol != null) {
            // Taken now, so a second call made before this thread runs cannot change what it sends.
            final int high = idHigh;
            final int low = idLow;
            new Thread(new Runnable() {
               @Override
               public synchronized void run() {
                  CameraController.getProtocol(CameraController.this).runCommand(9, 0, high, low);
               }
            }).start();
            return 1;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return 0;
   }

   @Override
   public TMp4FileInfo getMp4FileInfo(String path) {
      return null;
   }

   @Override
   public int sendData(int paramInt1, int paramInt2, byte[] data, int length) {
      if (this.protocol == null) {
         return 140;
      }
      return this.protocol.sendData(paramInt1, paramInt2, data, length);
   }

   /**
    * Stores the node address used by the createCameraByNode paths, plus mode and callback; nothing
    * connects here.
    */
   @Override
   public boolean setNodeInfo(String nodeAddress, int mode, PlayerCallback callback) {
      devAddress = nodeAddress;
      this.mode = mode;
      this.callback = callback;
      return false;
   }

   @Override
   public byte[] sendRawRequest(int command, byte[] request) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.sendRawRequest(command, request);
   }

   /**
    * Same as readFrame but with a 204800-byte buffer. It skips the garbage-collection pause before
    * allocating and leaves playPos unchanged.
    */
   @Override
   public TSourceFrame readSubFrame() {
      TSourceFrame frame = null;
      try {
         ByteBuffer buf = this.audioBuffer;
         if (buf != null) {
            buf.position(0);
         } else {
            this.audioBuffer = ByteBuffer.allocate(204800);
         }
      } catch (OutOfMemoryError e) {
         return null;
      }
      if (this.protocol != null) {
         frame = this.protocol.readSubFrame(this.audioBuffer.array());
      }
      if (frame == null) {
         return null;
      }
      this.flag = 0;
      if (this.audioBuffer != null) {
         this.audioBuffer.position(0);
         if (this.audioBuffer != null) {
            try {
               frame.iData = new byte[frame.iLen];
               this.audioBuffer.get(frame.iData, 0, frame.iLen);
               return frame;
            } catch (OutOfMemoryError e) {
               return null;
            } catch (Exception e) {
               e.printStackTrace();
               return null;
            }
         }
      }
      return null;
   }

   @Override
   public TDevChannelInfo getChannelInfo() {
      if ((this.protocol != null) && (this.handle != 0L)) {
         return this.protocol.getChannelInfo(this.handle);
      }
      return null;
   }

   /**
    * Forwards talkInfo with -1 as the second argument; returns 0 when no protocol exists.
    */
   @Override
   public int sendTalkInfo(MediaTalkInfo talkInfo) {
      if (this.protocol != null) {
         return this.protocol.sendTalkInfo(talkInfo, -1);
      }
      return 0;
   }

   @Override
   public int setParam(int key, int value) {
      if (this.protocol != null) {
         return this.protocol.setParam(key, value);
      }
      return -1;
   }

   /**
    * Stores the values that startCamera and reconnect use, and returns true without connecting.
    */
   @Override
   public boolean setDirectInfo(String host, int httpPort, String username, int mediaPort, int devType, String devPassword) {
      this.host = host;
      this.httpPort = httpPort;
      this.username = username;
      this.mediaPort = mediaPort;
      this.devType = devType;
      this.devPassword = devPassword;
      return true;
   }

   @Override
   public int setCodec(TDevCodec codec) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.setCodec(codec);
   }

   @Override
   public void resetB() {
      if (this.protocol != null) {
         this.protocol.sendCommand(RESET_B, 0);
      }
   }

   /**
    * Same result handling as playbackByTime. channel is both the channel for
    * createCameraWithStream and an argument to playbackWithData.
    */
   @Override
   public boolean playbackWithDataEx(TDateTime start, TDateTime end, int paramInt1, int channel, int paramInt3, byte[] data) {
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         if (this.protocol.createCameraWithStream(deviceId, devName, streamId, userName, password, port, channel) != 0L) {
            if (this.protocol.connect() > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               long l = this.protocol.playbackWithData(start, end, paramInt1, channel, paramInt3, data);
               if (l != 0L) {
                  setErrorState(3);
               }
            }
         } else {
            setErrorState(3);
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return false;
   }

   @Override
   public int getStreamInfo() {
      if (this.protocol != null) {
         return this.protocol.getStreamInfo();
      }
      return -1;
   }

   /**
    * Like setFaceDetectAlarm, but destroyCamera runs only on the reconnect branch, so with camera
    * state 2 the existing session stays open after the call.
    */
   @Override
   public int setAlarmMotion(TAlarmMotionDetect motion) {
      long l = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         int cameraState = this.protocol.getCameraState();
         Logger.log("CameraSetAlarmMotion", "CameraSetAlarmMotion camera state:" + cameraState);
         if (cameraState == 2) {
            TDevNodeInfor node = TDevNodeInfor.changeToTDevNodeInfor(this.devAddress, 2);
            if ((TextUtils.isEmpty(node.pAddress)) && (TextUtils.isEmpty(node.pDevId))) {
               l = this.protocol.setAlarmMotion(motion);
            } else {
               l = this.protocol.setAlarmMotion(motion);
            }
         } else {
            this.protocol.destroyCamera();
            l = this.protocol.createCameraByNode(this.devAddress);
            if (l != 0L) {
               l = this.protocol.connect();
               if (l > 0L) {
                  if (this.callback.handleListener != null) {
                     this.callback.handleListener.onHandle(this.protocol.playerHandle);
                  }
                  l = this.protocol.setAlarmMotion(motion);
                  this.protocol.disconnect();
               }
            }
            this.protocol.destroyCamera();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   /**
    * Maps command to a device code and sends it with value through runCommand on a new thread.
    * Nothing is sent when no protocol exists, though commandCode is still updated.
    */
   @Override
   public void sendMappedCommand(int command, final int value) {
      try {
         // Reset first so that any code without a case below sends 0; PTZ_STOP is an unassigned
         // static and is also 0. Codes 102 and 39 pass through unchanged, while 15 and 16 become 8
         // and 9.
         commandCode = 0;
         // Maps the caller's code to the command code sent to the device
         switch (command) {
            case 0:
               commandCode = PTZ_STOP;
               break;
            case 102:
               commandCode = 102;
               break;
            case 5:
               commandCode = PTZ_ZOOM_OUT;
               break;
            case 6:
               commandCode = PTZ_ZOOM_IN;
               break;
            case 7:
               commandCode = PTZ_FOCUS_PLUS;
               break;
            case 8:
               commandCode = PTZ_FOCUS_MINUS;
               break;
            case 9:
               commandCode = PTZ_UP;
               break;
            case 10:
               commandCode = PTZ_DOWN;
               break;
            case 11:
               commandCode = PTZ_LEFT;
               break;
            case 12:
               commandCode = PTZ_RIGHT;
               break;
            case 13:
               commandCode = PTZ_IRIS_OPEN;
               break;
            case 14:
               commandCode = PTZ_IRIS_CLOSE;
               break;
            case 15:
               commandCode = 8;
               break;
            case 16:
               commandCode = 9;
               break;
            case 35:
               commandCode = CMD_PLAY_25;
               break;
            case 36:
               commandCode = CMD_PLAY_26;
               break;
            case 37:
               commandCode = CMD_PLAY_27;
               break;
            case 38:
               commandCode = CMD_PLAY_28;
               break;
            case 39:
               commandCode = 39;
               break;
            default:
               break;
         }
         if (this.protocol != null) {
            // The mapped code is taken now, so an overlapping call cannot replace it before it is
            // sent.
            final int code = commandCode;
            // This run is not synchronized and every call starts its own thread, so two quick
            // calls can reach the device in either order.
            new Thread(new Runnable() {
               @Override
               public void run() {
                  CameraController.getProtocol(CameraController.this).runCommand(code, value, 0, 0);
               }
            }).start();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Releases an existing session first, then builds a new protocol object and runs create,
    * getVersion, connect and startPlay, reporting progress at 0, 30, 60 and 90. playMode is set on
    * the protocol before startPlay. Returns true only when startPlay returns more than 0.
    */
   @Override
   public synchronized boolean startPlay(int playMode) {
      // Only a session with a non-zero handle is released first; otherwise the existing protocol
      // object is replaced below without being stopped.
      if (this.protocol != null && this.protocol.sessionHandle != 0L) {
         release();
      }
      // Cleared after release, which sets errorCode to 4, so that value does not carry into this
      // attempt's getErrorState.
      this.errorCode = 0;
      try {
         this.protocol = new SLinkLibProtocol();
         reportProgress(0);
         long createResult = this.protocol.createCameraByNode(this.devAddress);
         if (createResult == 0L) {
            // A failed create stores the protocol's last error in state and destroys the camera
            // before returning false.
            int errorId = this.protocol.getLastError();
            setErrorState(errorId);
            this.protocol.destroyCamera();
            return false;
         }
         reportProgress(30);
         this.protocol.getVersion();
         long connectResult = this.protocol.connect();
         if (connectResult <= 0L) {
            setErrorCode((int) connectResult);
            return false;
         }
         if (this.callback.handleListener != null) {
            this.callback.handleListener.onHandle(this.protocol.playerHandle);
         }
         reportProgress(60);
         this.protocol.playMode = playMode;
         long playResult = this.protocol.startPlay(mode, subtype);
         if (playResult <= 0L) {
            setErrorState(3);
            setErrorCode((int) playResult);
            return false;
         }
         reportProgress(90);
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   @Override
   public int setDateTime(TDateTime time) {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.setDateTime(time);
   }

   /**
    * Same short-session pattern as getCameraParam, passing channel to getCameraParamEx.
    */
   @Override
   public int getCameraParamEx(int channel, TCameraParam cameraParam) {
      long l = -1L;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         l = this.protocol.createCameraByNode(this.devAddress);
         if (l != 0L) {
            l = this.protocol.connect();
            if (l > 0L) {
               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }
               l = this.protocol.getCameraParamEx(channel, cameraParam);
               this.protocol.disconnect();
               this.protocol.destroyCamera();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (int) l;
   }

   /**
    * Splits "host[:port][/path]", with a default port of 80 and a default path of "/". Example:
    * "host:8080/live" gives host "host", port 8080 and path "/live", while "host/x" gives port 80
    * and path "/x".
    */
   public static class UrlParser {

      public boolean enabled = false;
      public int port;
      public String path;
      public String host;

      public UrlParser(String address) {
         // 58 and 47 are the code points of ':' and '/'. Both searches start at index 0, so any
         // ':' must come before the first '/'; "h/a:b" reaches substring(4, 1) and throws
         // StringIndexOutOfBoundsException.
         int colon = address.indexOf(58);
         int slash = address.indexOf(47);
         if (colon == -1) {
            this.port = 80;
            if (slash == -1) {
               this.path = "/";
               this.host = address;
            } else {
               this.path = address.substring(slash);
               this.host = address.substring(0, slash);
            }
            return;
         }
         this.host = address.substring(0, colon);
         // Moves past the separator, so the port text starts after it.
         colon++;
         if (slash == -1) {
            // A non-numeric port makes Integer.parseInt throw NumberFormatException out of the
            // constructor.
            this.port = Integer.parseInt(address.substring(colon));
            this.path = "/";
            return;
         }
         this.port = Integer.parseInt(address.substring(colon, slash));
         this.path = address.substring(slash);
      }

      public String getHost() {
         return this.host;
      }

      public int getPort() {
         return this.port;
      }

      public String getPath() {
         return this.path;
      }

   }

   /**
    * The buffer must be array-backed for buffer.array(); the trailing 0 is passed on each call,
    * and 0 is returned when no protocol exists.
    */
   @Override
   public int sendBuffer(int type, int channel, ByteBuffer buffer, int length) {
      if (this.protocol != null) {
         return this.protocol.sendBuffer(type, channel, buffer.array(), length, 0);
      }
      return 0;
   }

   @Override
   public int getAudioLevel(int channel) {
      if (this.protocol == null) {
         return 222;
      }
      return this.protocol.getAudioLevel(channel);
   }

   @Override
   public int getTalkStatus() {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.getTalkStatus();
   }

   @Override
   public int getDeviceType() {
      if (this.protocol == null) {
         this.protocol = new SLinkLibProtocol();
      }
      return this.protocol.getDeviceType();
   }

   /**
    * Connects with the setPlaybackInfo fields and starts play. Returns true once connected, even
    * when startPlay returns 0 or less, which only sets state 3. A failed create puts the last
    * error in state, a failed connect stores its result in errorCode, and both of these return
    * false.
    */
   @Override
   public synchronized boolean startPreview() {
      this.errorCode = 0;
      try {
         if (this.protocol == null) {
            this.protocol = new SLinkLibProtocol();
         }
         long hMonClient = this.protocol.createCameraWithStream(deviceId, devName, streamId, userName, password, port, channelNo);
         if (hMonClient != 0L) {
            long connectResult = this.protocol.connect();
            if (connectResult <= 0L) {
               setErrorCode((int) connectResult);
            } else {

               if (this.callback.handleListener != null) {
                  this.callback.handleListener.onHandle(this.protocol.playerHandle);
               }

               hMonClient = this.protocol.startPlay(mode, subtype);
               if (hMonClient <= 0L) {
                  setErrorState(3);
               }
               return true;
            }

         } else {
            setErrorState(this.protocol.getLastError());
         }

      } catch (Exception e) {
         e.printStackTrace();
      }

      return false;
   }

}
