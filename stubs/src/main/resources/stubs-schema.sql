-- Stand-in tables behind the user-centre and dictionary stand-ins.
CREATE TABLE IF NOT EXISTS user_info (
    user_id BIGINT PRIMARY KEY,
    org_id BIGINT,
    title VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS account_info (
    account_id BIGINT PRIMARY KEY,
    delivery_center_id BIGINT,
    delivery_center_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS dic_dictionary (
    p_code VARCHAR(64),
    code VARCHAR(64),
    descrip VARCHAR(255)
);
