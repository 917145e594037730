/*
 * Manages login sessions and channel lists for locally added devices through HCNetSDK, as a
 * singleton behind DeviceOperator. Each device holds one SDK session that is reference-counted:
 * loginDevice reuses a live loginId and raises loginCount, logout lowers it, and at zero a
 * LogoutDelayTask closes the session three seconds later unless a new login has raised the count
 * again. Operations that need the device, such as refreshing names or reading the HTTP port, log
 * in under device.loginLock and log out at the end, while login leaves the count raised for the
 * caller to release. A fresh login rebuilds the device's analog, IP and zero channels from the SDK
 * and mirrors each change into DeviceStore. setContext must be called before channels are created,
 * because their default names come from the context's resources.
 */
package com.elvoro.iVMS.business.device;

import android.content.Context;
import android.text.TextUtils;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_ACTIVATECFG;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_IPPARACFG_V40;
import com.hikvision.netsdk.NET_DVR_NETCFG_V30;
import com.hikvision.netsdk.NET_DVR_PICCFG_V30;
import com.hikvision.netsdk.NET_DVR_RESOLVE_DEVICEINFO;
import com.hikvision.netsdk.NET_DVR_UPNP_NAT_STATE;
import com.hikvision.netsdk.NET_DVR_ZEROCHANCFG;
import com.elvoro.iVMS.business.service.DeviceOperator;
import com.elvoro.iVMS.cloudmessage.CloudMessageBusiness;
import com.elvoro.iVMS.common.CharsetUtil;
import com.elvoro.iVMS.common.NetworkChecker;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.database.DatabaseManager;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public final class LocalDeviceBusiness implements DeviceOperator {
   /**
    * Created lazily in getInstance, which holds the class lock so that concurrent first calls
    * share one instance.
    */
   private static LocalDeviceBusiness instance = null;
   /**
    * Set through setContext. loginDevice and addDefaultChannel read string resources from it, so
    * it must be set before they build channels.
    */
   private Context context = null;

   private LocalDeviceBusiness() {
   }

   public static synchronized DeviceOperator getInstance() {
      if(instance == null) {
         instance = new LocalDeviceBusiness();
      }

      return instance;
   }

   /**
    * Runs on the LogoutDelayTask thread three seconds after logout brought the count to zero.
    * Under loginLock it checks the count again, so a login that reused the session in the meantime
    * (count above zero again) keeps it open, and a session already closed (loginId -1) is left
    * alone.
    */
   static void logoutAfterDelay(LocalDeviceInfo device) {
      synchronized(device.loginLock) {
         if(device.loginCount == 0 && device.loginId >= 0) {
            String logMessage = "logoutAfterDelay() 正执行登出操作" + device.getName() + " 登陆计数：" + device.loginCount;
            HCNetSDK.getInstance().NET_DVR_Logout_V30(device.loginId);
            device.loginId = -1;
         }
      }
   }

   /**
    * Callers hold device.loginLock. Returns true and raises loginCount either by reusing a live
    * session or after a fresh SDK login; a fresh login also refreshes the serial number, channel
    * list and caches. On failure it marks the device offline, records the SDK error code and
    * leaves loginCount unchanged.
    */
   private boolean loginDevice(LocalDeviceInfo device) {
      if(device.loginId >= 0) {
         device.increaseLoginCount();
         return true;
      } else {
         // Reset to -1 before each fresh attempt; login error 250 sets it to 0 and success sets it
         // to 1.
         device.activateState = -1;
         // Only register mode 1 logs in at the stored address; any other mode first asks the
         // resolve server for the current address and port.
         if(1 != device.registerMode && !resolveAddress(device)) {
            return false;
         } else {
            String address = device.address;
            int port = device.port;
            String userName = device.getUserName();
            String password = device.getPassword();
            NET_DVR_DEVICEINFO_V30 deviceInfo = new NET_DVR_DEVICEINFO_V30();
            int loginId = HCNetSDK.getInstance().NET_DVR_Login_V30(address, port, userName, password, deviceInfo);
            if(loginId >= 0) {
               device.setOnline(true);
               device.loginId = loginId;
               device.activateState = 1;
               device.alarmOutCount = deviceInfo.byAlarmOutPortNum;
               String serialNo = new String(CharsetUtil.trimZeroBytes(deviceInfo.sSerialNumber));
               String oldSerialNo = device.getSerialNo();
               boolean serialChanged;
               // A changed serial means a different device now answers at this address. Only a
               // known, non-empty old serial that differs counts, so a first login never triggers
               // this.
               if(TextUtils.isEmpty(oldSerialNo)) {
                  serialChanged = false;
               } else if(serialNo.equals(oldSerialNo)) {
                  serialChanged = false;
               } else {
                  serialChanged = true;
               }

               // The old record is deleted from the store and its cloud message registration is
               // released before the store check below decides whether to add the device again.
               if(serialChanged) {
                  CloudMessageBusiness.getInstance().releaseDeviceCloudMessage(device);
                  device.cloudMessageState = 0;
                  DeviceStore.getInstance().deleteDevice(device.getId());
               }

               if(!isDeviceSaved(device)) {
                  DeviceStore.getInstance().addDevice(device);
               }

               device.setSerialNo(serialNo);
               String logMessage = "设备名称： " + device.getName() + " serialNo: " + serialNo;
               ArrayList channels = device.getChannels();

               Iterator iterator;
               // Every existing channel is disabled first, and the passes below re-enable only the
               // channels the device still reports. Leftovers from an earlier, larger layout stay
               // in the list, disabled.
               for(iterator = channels.iterator(); iterator.hasNext(); ((Channel)iterator.next()).enabled = false) {
                  ;
               }

               int channelListSize = channels.size();

               // Analog channels occupy list positions 0 to byChanNum-1. Existing entries are
               // reused in place and missing ones are appended, e.g. index 0 with byStartChan 1
               // becomes channel number 1 with a name ending in " 01".
               for(int index = 0; index < deviceInfo.byChanNum; ++index) {
                  if(index < channelListSize) {
                     Channel channel = (Channel)channels.get(index);
                     channel.type = 1;
                     channel.channelNo = index + deviceInfo.byStartChan;
                     channel.enabled = true;
                     DeviceStore.getInstance().updateChannel(channel);
                  } else {
                     String channelName = String.format((new StringBuilder(String.valueOf(this.context.getResources().getString(2131361879)))).append(" %02d").toString(), new Object[]{Integer.valueOf(index + 1)});
                     Channel channel = new Channel(device.getId(), channelName, 1, index + deviceInfo.byStartChan, true);
                     channels.add(channel);
                     DeviceStore.getInstance().addChannel(channel);
                  }
               }

               device.startChannel = deviceInfo.byStartChan;
               device.channelCount = deviceInfo.byChanNum;
               // The IP channel count is split into a high and a low byte: byHighDChanNum 1 and
               // byIPChanNum 4 give 1*256+4 = 260.
               int ipChannelCount = deviceInfo.byHighDChanNum * 256 + deviceInfo.byIPChanNum;
               // Channel settings are read from the device in blocks of 64
               int analogRemainder = deviceInfo.byChanNum % 64;
               int ipRemainder = ipChannelCount % 64;
               // Ceiling division: 260 IP channels give 260/64 = 4 with remainder 4, so 5 blocks,
               // while 4 analog channels give 1 block. The loop below runs max(1, 5) = 5 times.
               int analogBlocks;
               if(analogRemainder == 0) {
                  analogBlocks = deviceInfo.byChanNum / 64;
               } else {
                  analogBlocks = 1 + deviceInfo.byChanNum / 64;
               }

               int ipBlocks;
               if(ipRemainder == 0) {
                  ipBlocks = ipChannelCount / 64;
               } else {
                  ipBlocks = 1 + ipChannelCount / 64;
               }

               int blockCount;
               if(analogBlocks < ipBlocks) {
                  blockCount = ipBlocks;
               } else {
                  blockCount = analogBlocks;
               }

               for(int block = 0; block < blockCount; ++block) {
                  NET_DVR_IPPARACFG_V40 ipConfig = new NET_DVR_IPPARACFG_V40();
                  // The block index is passed as the channel argument. A failed read leaves that
                  // block's channels disabled from the first pass and skips the IP count update
                  // for that block.
                  if(HCNetSDK.getInstance().NET_DVR_GetDVRConfig(loginId, 1062, block, ipConfig)) {
                     int analogInBlock;
                     Channel analogChannel;
                     if(deviceInfo.byChanNum > 0) {
                        // Only the last block can be partial: with 70 analog channels, block 0
                        // holds 64 and block 1 holds the remaining 6.
                        if(analogRemainder != 0 && block == analogBlocks - 1) {
                           analogInBlock = analogRemainder;
                        } else {
                           analogInBlock = 64;
                        }

                        // The block < analogBlocks test stops the loop once only IP blocks remain.
                        for(int index = 0; block < analogBlocks && index < analogInBlock; ++index) {
                           // The analog pass above ensures that positions below byChanNum exist,
                           // so this get stays inside the list.
                           analogChannel = (Channel)channels.get(block * 64 + index);
                           boolean analogEnabled;
                           if(ipConfig.byAnalogChanEnable[index] != 0) {
                              analogEnabled = true;
                           } else {
                              analogEnabled = false;
                           }

                           analogChannel.enabled = analogEnabled;
                           DeviceStore.getInstance().updateChannel(analogChannel);
                        }
                     }

                     // Read once per block. Appending grows the list but leaves this value as it
                     // was, so every later index in the block also appends and the new channels
                     // stay in order.
                     int listSize = channels.size();
                     if(ipChannelCount > 0) {
                        int ipInBlock;
                        if(ipRemainder != 0 && block == ipBlocks - 1) {
                           ipInBlock = ipRemainder;
                        } else {
                           ipInBlock = 64;
                        }

                        int index = 0;

                        while(true) {
                           if(index >= ipInBlock) {
                              // Set once a block's IP entries are done. If no block is read, the
                              // device keeps its earlier values, which the zero-channel index
                              // below also uses.
                              device.ipChannelCount = ipChannelCount;
                              device.startIpChannel = deviceInfo.byStartDChan;
                              break;
                           }

                           // IP channels come after the analog ones. With byChanNum 4, block 1,
                           // index 3 maps to list position 64+3+4 = 71 and channel number
                           // byStartDChan+67; a new channel is named with 68, its 1-based IP
                           // number.
                           if(block * 64 + index + deviceInfo.byChanNum < listSize) {
                              Channel ipChannel = (Channel)channels.get(block * 64 + index + deviceInfo.byChanNum);
                              ipChannel.type = 0;
                              ipChannel.channelNo = index + block * 64 + deviceInfo.byStartDChan;
                              boolean ipEnabled;
                              if(ipConfig.struIPChanInfo[index].byEnable != 0) {
                                 ipEnabled = true;
                              } else {
                                 ipEnabled = false;
                              }

                              ipChannel.enabled = ipEnabled;
                              DeviceStore.getInstance().updateChannel(ipChannel);
                           } else {
                              String channelName = String.format("IP" + this.context.getResources().getString(2131361879) + " %02d", new Object[]{Integer.valueOf(block * 64 + (index + 1))});
                              boolean ipEnabled;
                              if(ipConfig.struIPChanInfo[index].byEnable != 0) {
                                 ipEnabled = true;
                              } else {
                                 ipEnabled = false;
                              }

                              Channel ipChannel = new Channel(device.getId(), channelName, 0, deviceInfo.byStartDChan + block * 64 + index, ipEnabled);
                              channels.add(ipChannel);
                              DeviceStore.getInstance().addChannel(ipChannel);
                           }

                           ++index;
                        }
                     }
                  }
               }

               // The zero channel sits after all analog and IP channels, e.g. at position 4+260 =
               // 264, always with channel number 1 and stream type 0. It stays enabled unless its
               // configuration is read and reports byEnable 0.
               if(deviceInfo.byZeroChanNum > 0) {
                  boolean zeroEnabled = true;
                  NET_DVR_ZEROCHANCFG zeroConfig = new NET_DVR_ZEROCHANCFG();
                  if(HCNetSDK.getInstance().NET_DVR_GetDVRConfig(device.loginId, 1102, 1, zeroConfig)) {
                     if(zeroConfig.byEnable != 0) {
                        zeroEnabled = true;
                     } else {
                        zeroEnabled = false;
                     }
                  }

                  int listSize = channels.size();
                  int zeroIndex = deviceInfo.byChanNum + device.ipChannelCount;
                  if(zeroIndex < listSize) {
                     Channel zeroChannel = (Channel)channels.get(zeroIndex);
                     zeroChannel.type = 3;
                     zeroChannel.channelNo = 1;
                     zeroChannel.enabled = zeroEnabled;
                     // An existing entry is also reset to the fixed resource name, and
                     // refreshChannelNames skips type 3, so a zero channel never keeps a
                     // device-supplied name.
                     zeroChannel.name = this.context.getResources().getString(2131361894);
                     zeroChannel.setStreamType(0);
                     DeviceStore.getInstance().updateChannel(zeroChannel);
                  } else {
                     String zeroName = this.context.getResources().getString(2131361894);
                     Channel zeroChannel = new Channel(device.getId(), zeroName, 3, 1, zeroEnabled);
                     zeroChannel.setStreamType(0);
                     channels.add(zeroChannel);
                     DeviceStore.getInstance().addChannel(zeroChannel);
                  }

                  device.zeroChannelCount = 1;
               }

               // Cached info and state from before this login are cleared together while cacheLock
               // is held.
               synchronized(device.cacheLock) {
                  device.infoCache.clear();
                  device.stateCache.clear();
               }

               device.setChannels(channels);
               // The fresh session starts with this caller's reference, so each true return must
               // be matched by one logout.
               device.increaseLoginCount();
               return true;
            } else {
               device.setOnline(false);
               // Error code 250 sets activateState to 0; any other error leaves it at -1.
               if(250 == HCNetSDK.getInstance().NET_DVR_GetLastError()) {
                  device.activateState = 0;
               }

               ErrorMessages.getInstance().setCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
               return false;
            }
         }
      }
   }

   /**
    * Asks the resolve server at serverAddress:serverPort for the device's current address, first
    * using deviceMarker as the device-name key. On success, sGetIP with its zero bytes trimmed by
    * CharsetUtil is decoded as ASCII and, together with dwPort, replaces device.address and
    * device.port. On failure the SDK error code is recorded and the device is left unchanged.
    */
   private static boolean resolveAddress(LocalDeviceInfo device) {
      String serverAddress = device.serverAddress;
      int serverPort = device.serverPort;
      String resolveKey = device.deviceMarker;
      NET_DVR_RESOLVE_DEVICEINFO resolvedInfo = new NET_DVR_RESOLVE_DEVICEINFO();
      if(!HCNetSDK.getInstance().NET_DVR_GetDVRIPByResolveSvr_EX(serverAddress, (short)serverPort, resolveKey, (short)resolveKey.length(), null, (short)0, resolvedInfo)) {
         if(2 != device.registerMode) {
            ErrorMessages.getInstance().setCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
            return false;
         }

         // Register mode 2 retries with the key passed as serial number
         if(!HCNetSDK.getInstance().NET_DVR_GetDVRIPByResolveSvr_EX(serverAddress, (short)serverPort, "", (short)0, resolveKey, (short)resolveKey.length(), resolvedInfo)) {
            ErrorMessages.getInstance().setCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
            return false;
         }
      }

      byte[] addressBytes = CharsetUtil.trimZeroBytes(resolvedInfo.sGetIP);

      String resolvedAddress;
      try {
         resolvedAddress = new String(addressBytes, 0, addressBytes.length, "ASCII");
      } catch (UnsupportedEncodingException e) {
         ErrorMessages.getInstance().setCode(5608);
         e.printStackTrace();
         return false;
      }

      int resolvedPort = resolvedInfo.dwPort;
      device.address = resolvedAddress;
      device.port = resolvedPort;
      return true;
   }

   /**
    * Linear search using LocalDeviceInfo.equals over the stored devices.
    */
   private static boolean isDeviceSaved(LocalDeviceInfo device) {
      Iterator iterator = DeviceStore.getInstance().getDevices().iterator();

      boolean saved;
      // The loop exits only on a match; running out of devices returns false from inside it.
      do {
         if(!iterator.hasNext()) {
            return false;
         }
      } while(!((LocalDeviceInfo)iterator.next()).equals(device));

      saved = true;
      return saved;
   }

   /**
    * Called from ChannelRefreshTask. Logs in under loginLock, reads the picture configuration of
    * each enabled non-zero channel by its channel number, takes the name from it, then logs out
    * once. Returns false only when login fails, and then no logout is needed.
    */
   final boolean refreshChannelNames(final LocalDeviceInfo device) {
      boolean loggedIn;
      synchronized(device.loginLock) {
         loggedIn = loginDevice(device);
      }

      if(loggedIn) {
         Iterator iterator = device.getChannels().iterator();

         while(true) {
            // The do-while skips zero channels (type 3). A break on a disabled channel restarts
            // this inner loop at the next channel, so here break acts as continue.
            while(true) {
               Channel channel;
               do {
                  if(!iterator.hasNext()) {
                     this.logout(device);
                     return true;
                  }

                  channel = (Channel)iterator.next();
               } while(3 == channel.type);

               if(!channel.enabled) {
                  break;
               }

               NET_DVR_PICCFG_V30 pictureConfig = new NET_DVR_PICCFG_V30();
               // A failed read leaves the channel untouched, including nameLoaded.
               if(HCNetSDK.getInstance().NET_DVR_GetDVRConfig(device.loginId, 1002, channel.channelNo, pictureConfig)) {
                  channel.nameLoaded = true;
                  boolean nameChanged = false;
                  String channelName = CharsetUtil.bytesToString(pictureConfig.sChanName);
                  // An empty name from the device clears the local name; this counts as a change
                  // only when the local name was not already empty.
                  if(TextUtils.isEmpty(channelName)) {
                     if(!TextUtils.isEmpty(channel.name)) {
                        nameChanged = true;
                     }

                     channel.name = "";
                  } else {
                     // channel.name is dereferenced here, so it must be non-null whenever the
                     // device returns a name.
                     if(!channel.name.equals(channelName)) {
                        nameChanged = true;
                     }

                     channel.name = channelName;
                  }

                  // The store gets a name update only on a real change; otherwise it only
                  // saves the channel.
                  if(nameChanged) {
                     DeviceStore.getInstance().updateChannelName(channel);
                  } else {
                     DeviceStore.getInstance().updateChannel(channel);
                  }
               }
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Placeholder for a device that cannot be reached and has no channels: one analog channel
    * numbered 1, named with the resource string followed by "01", without the space that the login
    * path adds.
    */
   private void addDefaultChannel(LocalDeviceInfo device) {
      String channelName = String.format((new StringBuilder(String.valueOf(this.context.getResources().getString(2131361879)))).append("%02d").toString(), new Object[]{Integer.valueOf(1)});
      Channel channel = new Channel(device.getId(), channelName, 1, 1, true);
      device.startChannel = 1;
      device.addChannel(channel);
      DeviceStore.getInstance().addChannel(channel);
   }

   @Override
   public final void setContext(Context context) {
      this.context = context;
   }

   /**
    * Without addNew, a stored device is rewritten to the new demo address and credentials only
    * when the version is below 11 and the device still has the old demo address with port 8800;
    * the first match ends the method.
    */
   @Override
   public final void setupDemoDevice(boolean addNew, int version) {
      if(!addNew) {
         Iterator iterator = DeviceStore.getInstance().getDevices().iterator();

         while(iterator.hasNext()) {
            LocalDeviceInfo demoDevice = (LocalDeviceInfo)iterator.next();
            if(version < 11 && demoDevice.address.equals("203.0.113.18") && demoDevice.port == 8800) {
               demoDevice.setName("Hangzhou, China");
               demoDevice.address = "203.0.113.5";
               demoDevice.port = 8800;
               demoDevice.setUserName("guest");
               demoDevice.setPassword("<demo-password>");
               DeviceStore.getInstance().updateDevice(demoDevice, false);
               return;
            }
         }
      } else {
         LocalDeviceInfo demoDevice = new LocalDeviceInfo("Hangzhou, China", "guest", "<demo-password>");
         demoDevice.address = "203.0.113.5";
         demoDevice.port = 8800;
         DeviceStore.getInstance().addDevice(demoDevice);
      }

   }

   /**
    * Unlike loginDevice, checks the network first and saves the device record afterwards, whether
    * or not the login worked. A device left with no channels gets the default one. A true result
    * has raised loginCount and must be paired with logout.
    */
   @Override
   public final boolean login(LocalDeviceInfo device) {
      boolean loggedIn = false;
      if(!NetworkChecker.isNetworkAvailable()) {
         if(device.getChannels().size() <= 0) {
            this.addDefaultChannel(device);
         }

         ErrorMessages.getInstance().setCode(5600);
      } else {
         synchronized(device.loginLock) {
            loggedIn = this.loginDevice(device);
            if(!loggedIn && device.getChannels().size() <= 0) {
               this.addDefaultChannel(device);
            }

            // Saved on success and on failure, so the stored record reflects the new online flag
            // and activation state.
            DeviceStore.getInstance().updateDevice(device, false);
         }
      }

      return loggedIn;
   }

   /**
    * The password length is checked in bytes of the platform default charset (UTF-8 on Android),
    * so 16 ASCII characters fit but fewer multi-byte ones do. Returns true only when the SDK
    * activation call itself succeeds; on success the new password is stored and a login follows.
    */
   @Override
   public final boolean activate(final LocalDeviceInfo device, String password) {
      boolean activated = false;
      if(!NetworkChecker.isNetworkAvailable()) {
         ErrorMessages.getInstance().setCode(5600);
      } else if(password.getBytes().length > 16) {
         // The activation's password field holds 16 bytes
         ErrorMessages.getInstance().setCode(5113);
      } else {
         NET_DVR_ACTIVATECFG activateConfig = new NET_DVR_ACTIVATECFG();
         System.arraycopy(password.getBytes(), 0, activateConfig.sPassword, 0, password.getBytes().length);
         if(!HCNetSDK.getInstance().NET_DVR_ActivateDevice(device.address, device.port, activateConfig)) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            // Error 252 still sets activateState to 1 and tries a login, yet the method returns
            // false with that code recorded.
            if(252 == errorCode) {
               device.activateState = 1;
               this.login(device);
            }

            ErrorMessages.getInstance().setCode(errorCode);
         } else {
            device.activateState = 1;
            device.setPassword(password);
            this.login(device);
            activated = true;
         }
      }

      return activated;
   }

   /**
    * Releases one reference without closing the SDK session. At zero, a LogoutDelayTask thread
    * closes the session three seconds later unless a login raises the count first. Calls made
    * while the count is already zero are ignored.
    */
   @Override
   public final void logout(final LocalDeviceInfo device) {
      synchronized(device.loginLock) {
         if(device.loginCount > 0) {
            if(device.loginCount <= 0) {
               new Throwable("mLoginCount 计算不正确");
            } else {
               --device.loginCount;
            }

            if(device.loginCount == 0) {
               new Thread(new LogoutDelayTask(this, device)).start();
            }
         }
      }
   }

   /**
    * Closes the session at once, whatever references are outstanding, and resets the count to 0,
    * so a pending delayed logout finds nothing to do.
    */
   @Override
   public final void logoutImmediately(LocalDeviceInfo device) {
      synchronized(device.loginLock) {
         if(device.loginId >= 0) {
            String logMessage = "logoutImmediately() 正执行登出操作" + device.getName() + " 登陆计数：" + device.loginCount;
            HCNetSDK.getInstance().NET_DVR_Logout_V30(device.loginId);
            device.loginCount = 0;
            device.loginId = -1;
         }

      }
   }

   /**
    * Returns true at once; the refresh result is not reported back.
    */
   @Override
   public final boolean refreshChannelNamesAsync(final LocalDeviceInfo device) {
      (new Thread(new ChannelRefreshTask(this, device))).start();
      return true;
   }

   /**
    * Returns true whenever login succeeded, even when reading the network configuration failed. A
    * failed read sets httpPort to 80 in memory without saving it; otherwise the port goes to the
    * database only when it changed.
    */
   @Override
   public final boolean updateHttpPort(LocalDeviceInfo device) {
      boolean updated = false;
      boolean loggedIn;
      synchronized(device.loginLock) {
         loggedIn = this.loginDevice(device);
      }

      if(loggedIn) {
         NET_DVR_NETCFG_V30 netConfig = new NET_DVR_NETCFG_V30();
         if(!HCNetSDK.getInstance().NET_DVR_GetDVRConfig(device.loginId, 1000, 0, netConfig)) {
            device.httpPort = 80;
         } else {
            int httpPort;
            String firstEtherAddress;
            String secondEtherAddress;
            String pppoeAddress;
            // A configured port of 0 is read as 80.
            if(netConfig.wHttpPortNo == 0) {
               httpPort = 80;
            } else {
               httpPort = netConfig.wHttpPortNo;
            }

            firstEtherAddress = new String(CharsetUtil.trimZeroBytes(netConfig.struEtherNet[0].struDVRIP.sIpV4));
            secondEtherAddress = new String(CharsetUtil.trimZeroBytes(netConfig.struEtherNet[1].struDVRIP.sIpV4));
            pppoeAddress = new String(CharsetUtil.trimZeroBytes(netConfig.struPPPoE.struPPPoEIP.sIpV4));
            // Reached through a mapped address: use the UPnP external port
            if(device.address == null || !device.address.equals(firstEtherAddress) && !device.address.equals(secondEtherAddress) && !device.address.equals(pppoeAddress)) {
               NET_DVR_UPNP_NAT_STATE natState = new NET_DVR_UPNP_NAT_STATE();
               if(HCNetSDK.getInstance().NET_DVR_GetUpnpNatState(device.loginId, natState) && natState.strUpnpPort[0].dwStatus == 3) {
                  if(natState.strUpnpPort[0].wExternalPort == 0) {
                     httpPort = 80;
                  } else {
                     httpPort = natState.strUpnpPort[0].wExternalPort;
                  }
               }
            }

            String logMessage = "LocalDeviceBusiness 之前的HTTP PORT : " + device.httpPort + " 新的HTTP PORT： " + httpPort;
            if(device.httpPort != httpPort) {
               device.httpPort = httpPort;
               DatabaseManager.getInstance().updateLocalDevice(device.toRecord());
            }
         }

         this.logout(device);
         updated = true;
      }

      return updated;
   }

   @Override
   public final boolean deleteDevice(LocalDeviceInfo device) {
      // A device with cloud messages on (cloudMessageState 1) is unregistered from the cloud
      // first; each failure sets its own code.
      boolean deleted = false;
      if(device == null) {
         ErrorMessages.getInstance().setCode(5606);
      } else if(device.cloudMessageState == 1 && !CloudMessageBusiness.getInstance().closeDeviceCloudMessage(device)) {
         ErrorMessages.getInstance().setCode(5406);
      } else {
         deleted = DeviceStore.getInstance().deleteDevice(device.getId());
      }

      return deleted;
   }
}
