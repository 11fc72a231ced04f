/*
 * Connects the application either to a single cash register database or to a cash server, through
 * one shared instance. Both public methods funnel into simpleConnect. It builds data sources from
 * the Connect settings and stores them under one connection id in the managed beans and the
 * context holder. It then reads schema versions to initialize session factories through
 * initSessionFactory, clears and refreshes the models, and records the connect as current.
 * Progress is reported by adding to a progress bar, and any failure ends in an error dialog and a
 * false result.
 */
package ru.selnedor.artixadmin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.domain.Connect;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.artixadmin.connection.ManagedDataSource;
import su.obvaza.artixadmin.connection.ManagedHost;
import su.obvaza.artixadmin.connection.ManagedWebUserSource;
import su.obvaza.artixadmin.connection.manager.DataSourceFactory;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;
import su.obvaza.discountmanager.Activator;
import su.obvaza.discountmanagercore.holders.ConnectionHolder;
import su.obvaza.yuki.model.ModelActivator;

public class CashConnector {

    private static final Logger log = LoggerFactory.getLogger(CashConnector.class);

    private static final CashConnector cashConnector = new CashConnector();

    private static final String dbName = "dictionaries";

    private static final String docDbName = "documents";

    /**
     * Adds work to the bar's current selection rather than setting it. A cash connect adds 10 and
     * 10, then 10, 20 and 10 in initSessionFactory, then 5, for 65 in all; a server connect
     * without session init adds 25. A null bar means no progress is shown.
     */
    private void progressBarWork(final ProgressBar progressBar, final int work) {
        if (progressBar != null) {
            Display.getCurrent().syncExec(new Runnable() {
                @Override
                public void run() {
                    progressBar.setSelection(progressBar.getSelection() + work);
                }
            });
        }
    }

    private static final String DB_VERSION_CASH_QUERY = "select `version` from `migrate_version`";
    private static final String DB_VERSION_SERVER_QUERY = "select `version` from `migrate_version` where `repository_id`='artixcsAll' limit 1";

    private enum ConnectionType {
        CASH, SERVER
    };

    /**
     * The server version is read from migrate_version; if that query fails with a grammar error,
     * the version is instead inferred from changelog rows.
     */
    private int getCSDictVersion(String storeId, DataSource dataSource) {
        int version = 0;

        final JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
        // перпое действием получаем версию bd цешсервера
        try {
            version = jdbcTemplate.queryForInt(DB_VERSION_SERVER_QUERY);
        } catch (BadSqlGrammarException e) {
            log.info("couldn't detirmine version from table 'migrate_version'");
            // если версия не получилась - пытаемся ее определить по списку запросов
            List<Object> dbVersionQueryes = new ArrayList<Object>();
            Collections.addAll(dbVersionQueryes,
                    "select count(*) from DATABASECHANGELOG where ID='43' and AUTHOR='adm' and FILENAME='su/obvaza/cashserver/changelog/db.changelog-2.0.1.xml'", 5,
                    "select count(*) from DATABASECHANGELOG where ID='1' and AUTHOR='caa' and FILENAME='su/obvaza/cashserver/changelog/db.changelog-2.0.1.xml'", 10
                    );
            // Queries and versions alternate in the list, so the step is 2. Every query runs and a
            // later match overwrites an earlier one: both rows present gives 10, only the first
            // gives 5, and neither leaves 0.
            for (int i = 0; i < dbVersionQueryes.size(); i = i + 2) {
                final int rez = jdbcTemplate.queryForInt((String) dbVersionQueryes.get(i));
                if (rez != 0 ) {
                    version = (Integer) dbVersionQueryes.get(i +1);
                }
            }
        }
        log.info("Cashserver database migration version: {}", version);
        return version;
    }

    private boolean simpleConnect(Connect currentConnect, WebUser webUser, ConnectionType connectionType,
                                  ProgressBar progressBar, boolean initSessionFactory) {
        try {
            progressBarWork(progressBar, 10);
            // Only a server connect can skip session init, and then the discount systems must be
            // saved first; a failed save returns false without showing a dialog.
            if (!initSessionFactory) {
                if (!Activator.getDefault().saveDiscountSystems()) {
                    return false;
                }
            }
            // теперь производим саму конекцию
            final DataSourceFactory sourceFactory = ObvazaAdminActivator.getDefault().getBeanByClass(DataSourceFactory.class);
            progressBarWork(progressBar, 10);
            final String ip = currentConnect.isMysqlServerSplitConnect() ? currentConnect.getMysqlServerHost() : currentConnect.getAddress();
            final String port = currentConnect.getPort();
            final String prefix = currentConnect.getPrefix();
            // defaultString turns a null store or cluster id into an empty string, so with no
            // cluster id and store 7 the dictionary database name is dictionaries7.
            final String storeId = StringUtils.defaultString(currentConnect.getStoreId());
            final String clusterId = StringUtils.defaultString(currentConnect.getClusterId());
            final String rcpPort = currentConnect.getRcpPort();
            final String user = currentConnect.isMysqlServerSplitConnect() ? currentConnect.getMysqlServerLogin() : currentConnect.getLogin();
            final String password = currentConnect.isMysqlServerSplitConnect() ? currentConnect.getMysqlServerPassword() : currentConnect.getPassword();
            final DataSource dataSource = sourceFactory.makeDataSource(user, password, ip, port, clusterId + dbName + storeId);
            // The documents database takes the store id, except on a server with global sale,
            // where getSaleStoreId gives All, for example documentsAll.
            final DataSource documentsDataSource = sourceFactory.makeDataSource(user, password, ip, port, clusterId + docDbName + getSaleStoreId(connectionType, storeId), true);

            final DataSource dataSourceDBAll;
            final DataSource dataSourceCategory;
            if (connectionType == ConnectionType.CASH) {
                dataSourceDBAll = dataSource;
                dataSourceCategory = dataSource;
            } else {
                // Server connects add the shared All dictionary database and, only when the system
                // property names a default discount store, that store's dictionaries; a cash
                // connect uses its single dictionary source for all three roles.
                dataSourceDBAll = sourceFactory.makeDataSource(user, password, ip, port, clusterId + dbName + All);
                // dictionaries of the default discount store, if configured
                final String defaultCategory = System.getProperty("yuki.discount_default_store");
                if (StringUtils.isNotEmpty(defaultCategory)) {
                    dataSourceCategory = sourceFactory.makeDataSource(user, password, ip, port, clusterId + dbName + defaultCategory);
                } else {
                    dataSourceCategory = null;
                }
            }


            // Parts are joined without separators: host db1, port 3306, no cluster, prefix p,
            // store 7 and user admin give db13306p7admin. This id keys every managed source and
            // becomes the context holder's connection id.
            String id = ip + port + clusterId + prefix + storeId + webUser.getName();
            ObvazaAdminActivator.getDefault().getBeanByClass(ManagedDataSource.class, "dataSource").put(id, dataSource);
            ObvazaAdminActivator.getDefault().getBeanByClass(ManagedDataSource.class, "documentsDataSource").put(id, documentsDataSource);
            ObvazaAdminActivator.getDefault().getBeanByClass(ManagedDataSource.class, "dataSourceDBAll").put(id, dataSourceDBAll);
            if (dataSourceCategory != null) {
                ObvazaAdminActivator.getDefault().getBeanByClass(ManagedDataSource.class, "dataSourceCategory").put(id, dataSourceCategory);
            }
            // The RPC host always uses the connection address, even when the database host is
            // split off.
            ObvazaAdminActivator.getDefault().getBeanByClass(ManagedHost.class, "httpInvokerHost").put(id, currentConnect.getAddress(), rcpPort);
            ObvazaAdminActivator.getDefault().getBeanByClass(ManagedWebUserSource.class, "webUserSource").put(id, webUser);
            ObvazaAdminContextHolder.setConnectionId(id);
            ObvazaAdminContextHolder.setUserName(webUser.getName());

            if (connectionType == ConnectionType.CASH) {
                final JdbcTemplate template = new JdbcTemplate(dataSource);
                // A cash connect reads both versions from its own migrate_version tables before
                // the session factories are initialized with them.
                Integer dicVersion = template.queryForInt(DB_VERSION_CASH_QUERY);
                final JdbcTemplate templateDoc = new JdbcTemplate(documentsDataSource);
                Integer docVersion = templateDoc.queryForInt(DB_VERSION_CASH_QUERY);
	            initSessionFactory(webUser,  progressBar, dicVersion, docVersion);
                ObvazaAdminContextHolder.setHibernateSessionInited(true);
            } else {
                // The server version is probed on a separate database whose name ends in the store
                // id; its connections are reset after the probe whether or not session init ran.
                final DataSource ds = sourceFactory.makeDataSource(user, password, ip, port, clusterId + "artixcs" + storeId);
	            Integer dicVersion;
	            Integer docVersion;
	            if (initSessionFactory) {
                    // Dictionaries and documents share the single server version.
                    dicVersion = getCSDictVersion(storeId, ds);
                    docVersion = dicVersion;
                    initSessionFactory(webUser,  progressBar, dicVersion, docVersion);
                    ObvazaAdminContextHolder.setHibernateSessionInited(true);
                }
	            sourceFactory.resetDataSourceConnections(ds);
            }
            // Model caches are cleared and refreshed only after the new connection id, user and
            // store id are in place.
            LibActivator.getDefault().clearModels();
            progressBarWork(progressBar, 5);
            DaoFactory.clearModels();
            ConnectionHolder.setStoreId(storeId);
            Activator.getDefault().refrashModels();
            ModelActivator.getDefault().getModelProvider().refreshAllModels();

            // The connect becomes current only on success, and the cash-server flag and the
            // holder's cash flag are always set as opposites.
            ObvazaAdminActivator.getDefault().setCurrentConnect(currentConnect);
            if (connectionType.equals(ConnectionType.SERVER)) {
                ObvazaAdminActivator.getDefault().setCashServer(true);
                ConnectionHolder.setCash(false);
            } else {
                ObvazaAdminActivator.getDefault().setCashServer(false);
                ConnectionHolder.setCash(true);
            }

            return true;
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            MessageDialog.openError(
                    Display.getCurrent().getActiveShell(),
                    "Ошибка!",
                    e.getMessage()
            );
            return false;
        }
    }

    private boolean isGlobalSale() {
        return ObvazaAdminActivator.getDefault().isGlobalSale();
    }

    private static final String All = "All";

    private String getSaleStoreId(ConnectionType connectionType, String storeId) {
        if (connectionType == ConnectionType.SERVER && isGlobalSale()) {
            return All;
        }
        return storeId;
    }

    /**
     * Initializes the dictionary, document, shared dictionary and category factories in that order
     * for the user, passing the dictionary version to all but the document factory, and logs the
     * elapsed milliseconds.
     */
    protected void initSessionFactory(WebUser webUser, ProgressBar progressBar, Integer dicVersion, Integer docVersion) {
        long point = System.currentTimeMillis();
        progressBarWork(progressBar, 10);
        LibActivator.getDefault().initializeDictionary(webUser.getName(), dicVersion);
        progressBarWork(progressBar, 20);
        LibActivator.getDefault().initializeDocument(webUser.getName(), docVersion);
        progressBarWork(progressBar, 10);
        LibActivator.getDefault().initializeDictionaryAll(webUser.getName(), dicVersion);
        LibActivator.getDefault().initializeDictionaryCategory(webUser.getName(), dicVersion);
        log.info("initialize factory={}", System.currentTimeMillis() - point);
    }

    public static CashConnector getInstance() {
        return cashConnector;
    }

    public Boolean connectToCash(Connect currentConnect, WebUser webUser, ProgressBar progressBar) {
        // A cash connect always initializes session factories, so the discount systems are never
        // saved first on this path.
        return simpleConnect(currentConnect, webUser, ConnectionType.CASH, progressBar, true);
    }

    public Boolean connectToCashserver(Connect currentConnect, WebUser webUser, ProgressBar progressBar, boolean initSessionFactory) {
        return simpleConnect(currentConnect, webUser, ConnectionType.SERVER, progressBar, initSessionFactory);
    }

}
