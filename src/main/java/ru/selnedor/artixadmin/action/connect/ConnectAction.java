/*
 * Connection wizard: run authenticates the user, then connects to either a cash server or a single
 * cash register depending on the cashserver flag, and returns success as a boolean. Both paths get
 * a WebUser from auth, turn its role names into Spring Security authorities and install them in
 * SecurityContextHolder before handing the Connect and progress bar to the CashConnector
 * singleton. The server path also fills database credentials sent by newer servers, checks them
 * with TestConnectAction and may write bonus-server settings into PropertiesHolder.
 */
package ru.selnedor.artixadmin.action.connect;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.context.SecurityContextHolder;

import ru.selnedor.artixadmin.CashConnector;
import ru.selnedor.artixadmin.editors.connect.UserConnectDialog;
import ru.selnedor.artixadmin.editors.connect.UserConnecting;
import ru.selnedor.cashadmin.domain.CSVersion;
import ru.selnedor.cashadmin.domain.Connect;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;
import su.obvaza.discountmanagercore.holders.PropertiesHolder;

/**
 * Мастер соединения с кассой
 */
public class ConnectAction {
    private static final Logger log = LoggerFactory.getLogger(ConnectAction.class);
    private final Connect connect;
    private final boolean cashserver;
    private ProgressBar progressBar;

    public ConnectAction(Connect connect, boolean cashserver, ProgressBar progressBar) {
        this.connect = connect;
        this.cashserver = cashserver;
        this.progressBar = progressBar;
    }

    /**
     * Must be called on the UI thread: Display.getCurrent() returns null elsewhere, so the
     * syncExec calls would fail. Cursor changes are wrapped in try/catch and only logged, so a
     * missing active shell does not stop the connection attempt.
     */
    public boolean run() {
        Display.getCurrent().syncExec(new Runnable() {
            @Override
            public void run() {
                try {
                    Display current = Display.getCurrent();
                    if (current == null) {
                        current = Display.getDefault();
                    }
                    current.getActiveShell().setCursor(new Cursor(current, SWT.CURSOR_WAIT));
                } catch (Exception e) {
                    log.error(e.getMessage());
                }


            }

        });
        boolean succefull;
        if (cashserver) {
            succefull = connectToServer();

        } else {
            succefull = connectToCash();
        }
        // Restores the arrow cursor after either connect path returns, whether it succeeded or
        // not.
        Display.getCurrent().syncExec(new Runnable() {
            @Override
            public void run() {
                try {
                    Display.getCurrent().getActiveShell().setCursor(new Cursor(Display.getCurrent(), SWT.CURSOR_ARROW));
                } catch (RuntimeException e) {
                    log.error(e.getMessage());
                }
            }
        });
        return succefull;
    }

    /**
     * Returns false when authentication is cancelled or fails, when a 2.3-or-newer server sends no
     * credentials, or when the test connection fails; otherwise it returns the result of
     * CashConnector.connectToCashserver.
     */
    private boolean connectToServer() {

        WebUser webUser = new WebUser();
        webUser = auth(connect);
        boolean succefull;
        if (webUser != null) {
            //для старой версии КС мы никак магазин не вытянем, просто попробуем соединиться


            if (!this.connect.getCsVersion().older(CSVersion.VERSION2_3)) {
                if (webUser.getBasePrefix() == null && webUser.getMysqlLogin() == null && webUser.getMysqlPassword() == null) {
                    MessageDialog.openError(Display.getDefault().getActiveShell(), "Ошибочная версия КС!", "КС не передал необходимую для подключения информацию.\nПопробуйте указать более младшую версию КС (ниже 2.3)");
                    succefull = false;
                } else {
                    connect.setPrefix(webUser.getBasePrefix());
                    connect.setLogin(webUser.getMysqlLogin());
                    connect.setPassword(webUser.getMysqlPassword());
                    succefull = true;
                }
            } else {
                succefull = true;
            }
            if (succefull) {
                succefull = testConnection();
                if (succefull) {

                    // The store id is always set to "All" for server connections, and the cluster
                    // comes from the authenticated user.
                    String shopId = "All";
                    connect.setStoreId(shopId);
                    connect.setClusterId(webUser.getClusterId());

                    // Null roles are skipped, and a null role list gives an empty authority list.
                    // The resulting token is stored in SecurityContextHolder, where later security
                    // checks read it.
                    List<GrantedAuthority> AUTHORITIES = new ArrayList<GrantedAuthority>();
                    if (webUser.getSecurityRoles() != null) {
                        for (SecurityRole role : webUser.getSecurityRoles()) {
                            if (role != null) {
                                AUTHORITIES.add(new GrantedAuthorityImpl(role.getRoleName()));
                            }
                        }
                    }
                    Authentication result = new UsernamePasswordAuthenticationToken(webUser.getName(), webUser.getPassword(), AUTHORITIES);
                    SecurityContextHolder.getContext().setAuthentication(result);
                    succefull = CashConnector.getInstance().connectToCashserver(connect, webUser, progressBar,true);
                    if (connect.isBonusServerConnect()) {
                        PropertiesHolder.INSTANCE.setAccountingProperty("logic.server.admin.location", String.format("%s:%s", connect.getAccAddress(), connect.getAccAdminPort()));
                        PropertiesHolder.INSTANCE.setAccountingProperty("logic.server.base.location", String.format("%s:%s", connect.getAccAddress(), connect.getAccLogicPort()));
                        PropertiesHolder.INSTANCE.setAccountingProperty("terminal.id", connect.getAccTerminalId());
                        PropertiesHolder.INSTANCE.setAccountingProperty("source", createSourceForAccounting(webUser));
                    }
                }
            }

        } else {
            succefull = false;
        }

        return succefull;

    }


    /**
     * Builds the accounting source as deptCode_name, e.g. dept "D1" and user "ivan" give
     * "D1_ivan"; a null or empty dept code yields just the user name.
     */
    private String createSourceForAccounting(WebUser webUser) {
        if (StringUtils.isEmpty(webUser.getDeptCode())) {
            return webUser.getName();
        } else {
            return new StringBuilder(webUser.getDeptCode()).append("_").append(webUser.getName()).toString();
        }
    }


    private boolean connectToCash() {
        WebUser webUser = new WebUser();
        webUser = auth(connect);
        boolean succefull = false;
        if (webUser != null) {
            // The connection id joins address, port, store id and user name with no separators,
            // e.g. "host", 7000, "5", "u" give "host70005u". It is set before connecting so the
            // context holder already has it.
            String id = new StringBuilder().append(connect.getAddress()).append(connect.getPort()).append(connect.getStoreId()).append(webUser.getName()).toString();
            ObvazaAdminContextHolder.setConnectionId(id);

            List<GrantedAuthority> AUTHORITIES = new ArrayList<GrantedAuthority>();
            if (webUser.getSecurityRoles() != null) {
                for (SecurityRole role : webUser.getSecurityRoles()) {
                    if (role != null) {
                        AUTHORITIES.add(new GrantedAuthorityImpl(role.getRoleName()));
                    }
                }
            }
            Authentication result = new UsernamePasswordAuthenticationToken(webUser.getName(), webUser.getPassword(), AUTHORITIES);
            SecurityContextHolder.getContext().setAuthentication(result);
            succefull = CashConnector.getInstance().connectToCash(connect, webUser, progressBar);

        }

        return succefull;


    }

    private WebUser auth(Connect connect) {
        // Boolean.getBoolean is true only when the system property yuki.silent_auth_server or
        // yuki.silent_auth_cash exists and equals "true", ignoring case.
        boolean silentAuth = Boolean.getBoolean(new StringBuilder("yuki.silent_auth_").append(cashserver ? "server" : "cash").toString());
        WebUser user = null;
        String authNameKey = "yuki.user";
        String passwordKey = "yuki.password";

        // Only server logins call UserConnecting.initAuth with the connect first. Cash logins read
        // separate properties with a _cash suffix, e.g. yuki.user_cash and yuki.password_cash.
        if (cashserver) {
            UserConnecting.initAuth(connect);
        } else {
            authNameKey = new StringBuilder(authNameKey).append("_cash").toString();
            passwordKey = new StringBuilder(passwordKey).append("_cash").toString();
        }
        if (silentAuth) {
            String authName = System.getProperty(authNameKey);
            String password = System.getProperty(passwordKey);
            if (authName != null && password != null) {
                user = UserConnecting.auth(authName, password);
            }
        }

        // Falls back to the dialog when silent auth is off, a property is missing or
        // UserConnecting.auth returns null; cancelling the dialog returns null.
        if (user == null) {
            UserConnectDialog userConnectDialog = new UserConnectDialog(cashserver);
            if (userConnectDialog.open() == Dialog.OK) {
                user = userConnectDialog.getWebUser();
            }
        }

        return user;
    }

    private boolean testConnection() {
        // Runs the test synchronously and reads its outcome from the same action object
        // afterwards.
        TestConnectAction action = new TestConnectAction(connect, false, cashserver);
        action.run();
        return action.isSuccefull();
    }


}
